package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class CopyFileListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;
	private final File source;
	private final File destination;


	CopyFileListener(ProjectBrowser explorer, File source, File destination) {

		this.explorer = explorer;
		this.source = source;
		this.destination = destination;
	}


	/**
	 * An existing target path is the only condition checked before copying.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// compose project paths
		String path1 = source.getPath();
		// The copy lands inside destination under the source's name, e.g. /r/a into /r/b → /r/b/a.
		String path2 = destination.getPath() + "/" + source.getName();

		// check if another project with the same name exists at the destination
		if (!new File(path2).exists()) {

			// copy project to the destination
			Utils.copyFolder(new File(path1), new File(path2));

			// show copy success message
			Utils.popup(explorer.activity, "Copied successfully", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

			// update file list adapter
			explorer.loadDirectory(explorer.rootDir);

		} else {

			// show the name already exist error message
			Utils.popup(explorer.activity, "Another project/directory with similar name exists", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);
		}

	}

}
