/*
 * Opens the copy dialog for sourcePath inside the subfolder the user picked, building that
 * folder's path from folder and the chosen entry.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class SelectItemClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	private final String sourcePath;
	private final File folder;
	private final String[] items;
	SelectItemClickListener(ScriptBrowser owner, String sourcePath, File folder, String[] items) {
	    this.owner = owner;
	    this.sourcePath = sourcePath;
		this.folder = folder;
		this.items = items;
	}
	public void onClick(DialogInterface dialog, int which) {
		// which indexes items, so items must follow the order the dialog lists: which 2 with items
		// {a,b,c} opens folder/c.
		owner.showCopyDialog(sourcePath,folder.getPath()+"/"+items[which]);
    }
}
