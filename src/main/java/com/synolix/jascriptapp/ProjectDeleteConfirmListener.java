/*
 * Handles the confirm button of a delete prompt by passing the file captured at construction to
 * the browser's deleteFile, whichever button fired it.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

// verify delete listener
class ProjectDeleteConfirmListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;
	private final File target;


	ProjectDeleteConfirmListener(ProjectBrowser explorer, File target) {

		this.explorer = explorer;
		this.target = target;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		// delete project
		explorer.deleteFile(target);

	}

}
