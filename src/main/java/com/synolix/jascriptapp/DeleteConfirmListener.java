/*
 * Runs when the delete dialog's button is pressed, ignoring which button it was. It first stops
 * the running script process and then removes the app folder through
 * AppGridManager.uninstallFolder.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	private final AppGridManager host;
	private final File file;

	DeleteConfirmListener(final AppGridManager host, final File file){
		this.host = host;
		this.file = file;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which){
		host.killScriptProcess();
		AppGridManager.uninstallFolder(host, file);
	}
}
