package com.synolix.jascriptapp;

import android.content.DialogInterface;

class RunActionClickListener implements DialogInterface.OnClickListener {
	
	private final ScriptBrowser owner;
	 RunActionClickListener(ScriptBrowser owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int id) {
	       // Runs the script through resultHandler; no path from this browser is passed.
	       owner.activity.resultHandler.runScript();
 	   }
}
