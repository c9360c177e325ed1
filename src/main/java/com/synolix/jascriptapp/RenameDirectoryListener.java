package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;

class RenameDirectoryListener implements JASPrompt.positiveClick 
{

	private final ProjectBrowser explorer;
	private final JASPrompt prompt;
	private final String path;


	RenameDirectoryListener(ProjectBrowser explorer, JASPrompt prompt, String path) {

		this.explorer = explorer;
		this.prompt = prompt;
		this.path = path;
	}


	/**
	 * Dots and '#' are stripped from the typed name, then one '#' is prefixed, e.g. "a.b#c" →
	 * "#abc". An empty entry gives a folder named just "#".
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// get the new project folder name
		String name = prompt.getEditText().getText().toString().replaceAll("\\.|#", "");

		// compose the new project folder path
		String path2 = path.substring(0, path.lastIndexOf("/") + 1) + "#" + name;

		// check if another project with the same name exists
		if (!new File(path2).exists()) {

			// rename the project folder
			boolean renamed = new File(path).renameTo(new File(path2));

			// show the rename result message
			Utils.popup(explorer.activity, renamed ? "Renamed successfully" : "Could not rename the project directory", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);

			// update file list adapter
			explorer.loadDirectory(explorer.rootDir);

		} else {

			// show the name not allowed message
			Utils.popup(explorer.activity, "Another project directory with similar name exists", explorer.dialogTitle, explorer.dialogTheme, explorer.dialogStyle);
		}
	}

}
