package com.synolix.jascriptapp;

import android.content.DialogInterface;

class RunActionClickListener implements DialogInterface.OnClickListener {
	
	private final ScriptBrowser owner;
	 RunActionClickListener(ScriptBrowser owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int id) {
	       // The premium dialog's "Purchase": starts the purchase that unlocks all and removes ads.
	       owner.activity.resultHandler.ensureFullUnlockTwo();
 	   }
}
