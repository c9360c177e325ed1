package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ShutdownListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;


	ShutdownListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	/**
	 * Any button wired to this listener shuts the console down.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// shut down the console
		explorer.activity.consoleDialog.shutdown();

	}

}
