/*
 * Device-admin receiver in which every override, including onReceive, only calls the
 * DeviceAdminReceiver implementation and adds no behavior of its own. It gives the system a class
 * to deliver device-admin events to, while all handling stays the framework default.
 */
package com.synolix.jascriptapp.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class JASDeviceAdminReceiver extends DeviceAdminReceiver
{

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent)
	{
		// Whatever the base returns is used as the warning text shown before the admin is
		// deactivated.
		return super.onDisableRequested(context, intent);
	}

	@Override
	public void onDisabled(Context context, Intent intent)
	{
		super.onDisabled(context, intent);
	}

	@Override
	public void onEnabled(Context context, Intent intent)
	{
		super.onEnabled(context, intent);

	}

	@Override
	public void onPasswordChanged(Context context, Intent intent)
	{
		super.onPasswordChanged(context, intent);
	

	}

	@Override
	public void onPasswordExpiring(Context context, Intent intent)
	{
		super.onPasswordExpiring(context, intent);
	}

	@Override
	public void onPasswordFailed(Context context, Intent intent)
	{
		super.onPasswordFailed(context, intent);
	}

	@Override
	public void onPasswordSucceeded(Context context, Intent intent)
	{
		super.onPasswordSucceeded(context, intent);
	}

	/**
	 * The annotation tells lint this override needs API level M or higher.
	 */
	@RequiresApi(Build.VERSION_CODES.M)
	@Override
	public void onReadyForUserInitialization(Context context, Intent intent)
	{
		super.onReadyForUserInitialization(context, intent);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The base onReceive dispatches each device-admin action to the matching on* method above,
		// so dropping this call would stop all of them from running.
		super.onReceive(context, intent);
	}

	@RequiresApi(Build.VERSION_CODES.M)
	@Override
	public void onSystemUpdatePending(Context context, Intent intent, long receivedTime)
	{
		// receivedTime is passed through unchanged to the base implementation.
		super.onSystemUpdatePending(context, intent, receivedTime);
	}
	
	
}
