package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ShutdownListener implements DialogInterface.OnClickListener 
{

	private final ProjectBrowser explorer;


	ShutdownListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	/**
	 * Any button wired to this listener starts the full unlock purchase.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// start the purchase
		explorer.activity.resultHandler.ensureFullUnlockTwo();

	}

}
