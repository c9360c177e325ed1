/*
 * Maps the chosen row of a list dialog to an action: rows 0 to 2 open a new-file prompt for .txt,
 * .html or .js, row 3 opens a new-project prompt, and any other row does nothing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class NewFileTypeListener implements DialogInterface.OnClickListener {

	private final ProjectBrowser browser;
	NewFileTypeListener(ProjectBrowser cbr) {
		browser = cbr;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		switch (item) {
			case 0:
				browser.showNewDialog(".txt");
				break;
			case 1:
				browser.showNewDialog(".html");
				break;
			case 2:
				browser.showNewDialog(".js");
				break;
			case 3:
				browser.showNewProjectDialog();
				break;
			default:
				break;
		}
	}
	
}
