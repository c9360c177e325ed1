/*
 * Deletes a single target file when its dialog's button is pressed, then refreshes the owner's
 * listing so the file disappears from it.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileClickListener implements DialogInterface.OnClickListener{
	private final ScriptBrowser owner;
	private final File target;
	 DeleteFileClickListener(ScriptBrowser owner, File target) {
		this.owner = owner;
		this.target = target;
	}
	public void onClick(DialogInterface dialog, int which) {
		target.delete();
		owner.refresh();
	}
}
