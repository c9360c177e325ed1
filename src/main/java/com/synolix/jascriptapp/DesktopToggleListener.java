/*
 * Dialog button handler that flips the static Edit.showTimestamps flag, then calls
 * Edit.showConsole so the console appears again after the change.
 */
package com.synolix.jascriptapp;

import android.content.Context;
import android.content.DialogInterface;

class DesktopToggleListener implements DialogInterface.OnClickListener
{
	private final Context context;
	
	DesktopToggleListener(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(Edit.showTimestamps)
		{
			Edit.showTimestamps = false;
		}
		else
		{
			Edit.showTimestamps = true;
		}
		Edit.showConsole(context);
	}
	
}
