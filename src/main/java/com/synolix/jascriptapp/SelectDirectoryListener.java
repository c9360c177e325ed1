/*
 * Steps the directory picker into a chosen subfolder: the clicked index selects a name, which is
 * appended to the current directory and passed back to selectDirectory with the same base path.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class SelectDirectoryListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;
	private final String basePath;
	private final File directory;
	private final String[] names;


	SelectDirectoryListener(ProjectBrowser explorer, String basePath, File directory, String[] names) {

		this.explorer = explorer;
		this.basePath = basePath;
		this.directory = directory;
		this.names = names;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		// navigate through folders to select destination folder
		explorer.selectDirectory(basePath, directory.getPath() + "/" + names[which]);
	}

}
