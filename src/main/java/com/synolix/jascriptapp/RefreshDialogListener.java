package com.synolix.jascriptapp;

import android.content.DialogInterface;

// refresh dialog listener
class RefreshDialogListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;


	RefreshDialogListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	/**
	 * Any button wired to this listener re-shows the files dialog of currentPath, and which is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// refresh dialog
		explorer.navigateTo(explorer.currentPath);
	}

}
