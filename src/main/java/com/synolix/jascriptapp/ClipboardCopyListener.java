/*
 * Dialog button handler that copies a shared StringBuilder to the system clipboard. The builder is
 * held by reference and read only at click time, so text appended after the dialog was built is
 * still copied.
 */
package com.synolix.jascriptapp;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class ClipboardCopyListener implements DialogInterface.OnClickListener
{
	private final Context context;
	private final StringBuilder text;
	
	ClipboardCopyListener(Context context, StringBuilder text)
	{
		this.context = context;
		this.text = text;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(text.toString());
	}
}
