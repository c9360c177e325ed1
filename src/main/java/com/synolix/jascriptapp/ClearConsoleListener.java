package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * The console dialog's Clear button: empties the log buffer that Edit.showConsole reads, so the
 * next console shows only newer output. A failed command is ignored.
 */
class ClearConsoleListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			Runtime.getRuntime().exec("logcat -c");
		}
		catch (Exception e) {}
	}
}
