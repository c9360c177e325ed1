package com.synolix.jascriptapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JASAppInstallReceiver extends BroadcastReceiver
{
	// Re-broadcasts the received intent under the app's own action name
	@Override
	public void onReceive(Context context, Intent intent)
	{
		intent.setAction(context.getPackageName() + ".action.APP_INSTALL");
		context.sendBroadcast(intent);
	}
}
