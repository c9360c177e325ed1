/*
 * Closes the dialog whose button was clicked, whichever button it was.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

// dismiss dialog listener
class ProjectDismissDialogListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;


	ProjectDismissDialogListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
