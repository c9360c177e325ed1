package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class MoveFileListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;
	private final File source;
	private final File destination;


	MoveFileListener(ProjectBrowser explorer, File source, File destination) {

		this.explorer = explorer;
		this.source = source;
		this.destination = destination;
	}


	/**
	 * If renameTo fails, for example across filesystems, no message appears but the list is still
	 * reloaded.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// compose project paths
		String path1 = source.getPath();
		// The moved item keeps its own name inside destination, e.g. /r/a into /r/b → /r/b/a.
		String path2 = destination.getPath() + "/" + source.getName();

		// check if another project with the same name exists at the destination
		if (!new File(path2).exists()) {

			// move the project to the destination
			if (new File(path1).renameTo(new File(path2))) {

				// show the move success message
				Utils.popup(explorer.activity, "Moved successfully", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

			}
			// update file list adapter
			explorer.loadDirectory(explorer.rootDir);

		} else {

			// show the name already exist error message
			Utils.popup(explorer.activity, "Another project/directory with similar name exists", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);
		}

	}

}
