/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	private final Edit editor;
	
	DismissDialogListener(Edit editor)
	{
		this.editor = editor;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.dismiss();
	}
	
}
