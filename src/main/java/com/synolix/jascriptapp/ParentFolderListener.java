package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class ParentFolderListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;
	private final String rootPath;


	ParentFolderListener(ProjectBrowser explorer, String rootPath) {

		this.explorer = explorer;
		this.rootPath = rootPath;
	}


	/**
	 * selectedPath moves to its parent even when navigation is skipped. The skip check uses
	 * itemPath's parent, not selectedPath.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// set absolute path to selected entry
		explorer.selectedPath = new File(explorer.selectedPath).getParent();

		// check if it is a directory
		if (new File(explorer.selectedPath).isDirectory()) {

			// prevent going outside the project folder
			if (!explorer.itemPath.substring(0, explorer.itemPath.lastIndexOf("/")).equals(rootPath)) {

				// navigate through folders
				explorer.navigateTo(explorer.selectedPath);
			}
		}

	}

}
