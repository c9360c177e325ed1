/*
 * Dialog button handler that closes the editor activity and records the current time in
 * lastBackPressTime.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
	private final Edit editor;
	
	ExitDialogListener(Edit editor)
	{
		this.editor = editor;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		editor.finish();
		editor.lastBackPressTime = System.currentTimeMillis();
	}
}
