package com.synolix.jascriptapp;

import android.content.DialogInterface;

// dismiss dialog listener
class DismissDialogListener4 implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;


	DismissDialogListener4(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Closes the dialog whichever button was pressed.
		dialog.dismiss();
	}

}
