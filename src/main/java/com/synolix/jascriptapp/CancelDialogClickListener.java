/*
 * Closes the dialog whose button was pressed and takes no other action on the click.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
	
	private final ScriptBrowser owner;
	
	CancelDialogClickListener(ScriptBrowser owner){
		this.owner = owner;
	}
    public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}        
}
