/*
 * Maps the chosen row of a dialog to a prompt: row 0 asks for a new .txt file, row 1 for a new
 * folder, and any other row does nothing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class NewItemChoiceListener implements DialogInterface.OnClickListener {
	
	private final ProjectBrowser browser;
	NewItemChoiceListener(ProjectBrowser cbr) {
		browser = cbr;
	}
	
	
       		
    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch(item) {
       		case 0:
				browser.showNewFileDialog(".txt");
				break;
       		case 1:
				browser.showNewFolderDialog();
				break;
       		default:
				break;
	     }	
	}
		
}
