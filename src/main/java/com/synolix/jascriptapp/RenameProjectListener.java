package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;

class RenameProjectListener implements JASPrompt.positiveClick 
{

	private final ProjectBrowser explorer;
	private final JASPrompt prompt;
	private final String path;
	private final String extension;
	private final String altPath;


	RenameProjectListener(ProjectBrowser explorer, JASPrompt prompt, String path, String extension, String altPath) {

		this.explorer = explorer;
		this.prompt = prompt;
		this.path = path;
		this.extension = extension;
		this.altPath = altPath;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		// get the new project name
		String name = prompt.getEditText().getText().toString();

		// compose the new project path
		String path2 = path.substring(0, path.lastIndexOf("/") + 1) + name + extension;
		// The new paths keep their parents, e.g. name "new": /r/old/old.js → /r/old/new.js, and
		// altPath /r/old → /r/new.
		String altPath2 = altPath.substring(0, altPath.lastIndexOf("/") + 1) + name;

		// check if another project with the same name exists
		if (!(new File(path2).exists()) && !new File(altPath2).exists()) {

			// rename the project
			boolean renamed = new File(path).renameTo(new File(path2));
			// The file is renamed before its folder. Renaming the folder first would leave path
			// pointing into a folder that no longer exists.
			if (renamed && !new File(altPath).renameTo(new File(altPath2))) {
				// restore the file name so the project is not left half renamed
				new File(path2).renameTo(new File(path));
				renamed = false;
			}

			// show the rename result message
			Utils.popup(explorer.activity, renamed ? "Renamed successfully" : "Rename failed", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

			// update file list adapter
			explorer.loadDirectory(explorer.rootDir);

		} else {

			// show the name not allowed message
			Utils.popup(explorer.activity, "Another project with similar name exists", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

		}

	}

}
