/*
 * A notification listener service that hosts a Rhino script engine and forwards notification,
 * connection and lifecycle callbacks to same-named script functions. onCreate builds the engine
 * with its error handler. onStartCommand runs either inline script text or a script file through
 * init. The count field lets only the first file start evaluate the file and call its onCreate,
 * and later starts call just onStartCommand.
 */
package com.synolix.jascriptapp.services;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.synolix.jascriptapp.ScriptActivity;
import com.synolix.jascriptapp.Utils;
import com.synolix.jascriptapp.RhinoScriptEngine;

import java.io.IOException;

import org.mozilla.javascript.Context;

public class JASNotificationListener extends NotificationListenerService
{
	/**
	 * Set to 1 by onCreate and raised by each "path" start, which limits file loading to the first
	 * such start.
	 */
	private int count = 0;
	Toast currentToast = null;

	private void RunScript(String prefix, String script, String suffix)
	{
		this.scriptRunner.setScriptPrefix(prefix);
		this.scriptRunner.setScriptSuffix(suffix);
		this.scriptRunner.evaluate(script, "NotificationListenerService");
	}

	// Runs an inline script, or a script file whose onStartCommand decides the start mode
	public int init(Intent intent, int flags, int startId)
	{
		if (intent == null)
		{
			return START_NOT_STICKY;
		}
		// Inline "script" text is evaluated with the init asset as suffix and never triggers
		// onCreate or onStartCommand in the script.
		if (intent.hasExtra("script"))
		{
			String scriptFile = intent.getExtras().getString("script");

			String suffix = null;
			try
			{
				suffix = Utils.readAssetFile(this, "init");
			}
			catch (IOException e)
			{
			}
			RunScript("", scriptFile, suffix);

			return START_NOT_STICKY;
		}

		else if (intent.hasExtra("path"))
		{
			String file = intent.getExtras().getString("path");
			// After onCreate count is 1, so the first "path" start loads and evaluates the file.
			// Once count reaches 2, a later start skips straight to onStartCommand.
			if (count <= 1)
			{
				String suffix = null;
				try
				{
					suffix = Utils.readAssetFile(this, "init");
				}
				catch (IOException e)
				{

				}
				RunScript("", ScriptActivity.readFile(file), suffix);
				scriptRunner.callFunction("onCreate", new Object[0]);
			}
			count++;
			// The script's onStartCommand value goes through Rhino's toNumber and an int cast to
			// become the service start mode.
			int result = (int) Context.toNumber(scriptRunner.callFunction(
								"onStartCommand", new Object[]{intent, new Integer(
								flags), new Integer(startId)}));
			return result;
		}
		return START_NOT_STICKY;
	}

	private RhinoScriptEngine scriptRunner;

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{

		scriptRunner.callFunction("onConfigurationChanged", new Object[]{newConfig});
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate()
	{

		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate();
		// The engine is created and given its error handler before initialize, and every later
		// callback depends on scriptRunner being set here.
		scriptRunner = new RhinoScriptEngine(this);
		scriptRunner.setErrorHandler(new JASNotificationErrorHandler(this));
		scriptRunner.initialize();
		count++;
	}

	@Override
	public void onDestroy()
	{

		scriptRunner.callFunction("onDestroy", new Object[0]);


		super.onDestroy();
	}

	@Override
	public void onListenerConnected()
	{

		super.onListenerConnected();
		// super runs first, so the script's onListenerConnected is called after the framework has
		// handled the connection.
		scriptRunner.callFunction("onListenerConnected", new Object[0]);
	}

	@Override
	public void onNotificationPosted(StatusBarNotification bar)
	{

		// Each posted notification is passed to the script before the base implementation runs.
		scriptRunner.callFunction("onNotificationPosted", new Object[]{bar});
		super.onNotificationPosted(bar);
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification bar)
	{

		scriptRunner.callFunction("onNotificationRemoved", new Object[]{bar});
		super.onNotificationRemoved(bar);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onRebind(Intent intent)
	{
		super.onRebind(intent);

		scriptRunner.callFunction("onRebind", new Object[]{intent});
	}

	@Override
	public void onStart(Intent intent, int startId)
	{

		super.onStart(intent, startId);
		scriptRunner.callFunction("onStart", new Object[]{intent, new Integer(startId)});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{

		// Unlike the accessibility service, no static context is refreshed here, and init alone
		// decides the start mode.
		int result = init(intent, flags, startId);

		super.onStartCommand(intent, flags, startId);
		return result;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public boolean onUnbind(Intent intent)
	{
		scriptRunner.callFunction("onUnbind", new Object[]{intent});


		return super.onUnbind(intent);
	}
	/**
	 * Replaces any toast still showing, so rapid errors do not stack up messages.
	 */
	public void toast(String toast)
	{
		if (currentToast != null)
		{
			currentToast.cancel();
		}
		currentToast = Utils.popup(this, toast);
	}
}
