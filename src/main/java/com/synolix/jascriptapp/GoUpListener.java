/*
 * Moves the directory picker one level up by reopening selectDirectory at the parent of the
 * current folder, with the same project path.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class GoUpListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;
	private final File file;
	private final String projectPath;


	GoUpListener(ProjectBrowser explorer, File file, String projectPath) {

		this.explorer = explorer;
		this.file = file;
		this.projectPath = projectPath;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		// return to parent directory
		if (file.getPath().length() > Globals.getAppPath(explorer.activity).length()) {

			// Runs only when the current path is longer than the app path, so the picker stops at
			// the app folder.
			explorer.selectDirectory(projectPath, file.getParent());
		}
	}

}
