/*
 * Reopens the copy dialog one folder above the target, which lets the user browse upward while
 * choosing where originalPath goes.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class NavigateUpClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	private final File target;
	private final String originalPath;
	
	NavigateUpClickListener(ScriptBrowser owner, File target, String originalPath) {
		this.owner = owner;
		this.target = target;
		this.originalPath = originalPath;
	}
	public void onClick(DialogInterface dialog, int which) {
		 // Only paths longer than the scripts root move up, so navigation stops at that root and a
		 // click there does nothing.
		 if(target.getPath().length() > Globals.getScriptsPath(owner.activity).length()){
			 owner.showCopyDialog(originalPath,target.getParent());
		 }
	}
}
