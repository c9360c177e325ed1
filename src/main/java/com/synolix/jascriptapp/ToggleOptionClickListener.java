package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ToggleOptionClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	 ToggleOptionClickListener(ScriptBrowser owner) {
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
	 		switch (which) {
            case 0:
            	owner.showSearchDialog(false);
                break;
            case 1:
           	     // Option 1 enables search only while resultHandler is running, debugging or
           	     // suspended. Otherwise the premium dialog appears.
           	     if(!owner.activity.resultHandler.isRunning() && 
           	        !owner.activity.resultHandler.isDebugging() && 
           	        !owner.activity.resultHandler.isSuspended()){
           	        	owner.showPremiumDialog();
           	     }
           	     else {
           	     	owner.showSearchDialog(true);
           	     }
            	break;
         }
        }
	
}
