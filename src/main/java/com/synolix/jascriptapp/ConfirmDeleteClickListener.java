/*
 * Handles the confirming button of a folder delete dialog by asking the owner to delete the target
 * folder and then refreshing the owner's listing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	private final File target;
	
	ConfirmDeleteClickListener(ScriptBrowser owner, File target) {
		this.owner = owner;
		this.target = target;
	}
	 
     public void onClick(DialogInterface dialog, int id) {
        owner.deleteFolder(target);
        // The refresh comes after the delete so the listing no longer shows the removed folder.
        owner.refresh();        
     }
}
