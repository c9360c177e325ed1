/*
 * Handles the search-type choice. Item 0 opens the plain search prompt. Item 1 opens the advanced
 * search prompt when any one of the three unlock checks passes.
 */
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
           	     // Option 1 (advanced search) is premium: unpaid, the premium dialog appears.
           	     if(!owner.activity.resultHandler.isFullUnlock() && 
           	        !owner.activity.resultHandler.isFullUnlockWithAds() && 
           	        !owner.activity.resultHandler.isFullUnlockTwo()){
           	        	owner.showPremiumDialog();
           	     }
           	     else {
           	     	owner.showSearchDialog(true);
           	     }
            	break;
         }
        }
	
}
