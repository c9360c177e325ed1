/*
 * Receives a broadcast and does nothing with it, since onReceive is empty.
 */
package com.synolix.jascriptapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JASBootCompletedReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
	}

	
}
