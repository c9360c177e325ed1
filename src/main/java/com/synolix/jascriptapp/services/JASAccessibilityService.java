/*
 * An accessibility service that hosts a Rhino script engine and hands its lifecycle and
 * accessibility callbacks to same-named functions defined by a script. onCreate builds the engine
 * and attaches the error handler. onStartCommand then loads either an inline script or a script
 * file through init. Every later callback calls into whatever script has been loaded. The count
 * field ties onCreate and init together, so a script file is loaded and its onCreate run only on
 * the first file start.
 */
package com.synolix.jascriptapp.services;

import adrt.ADRTLogCatReader;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.synolix.jascriptapp.ScriptActivity;
import com.synolix.jascriptapp.Utils;
import com.synolix.jascriptapp.RhinoScriptEngine;
import com.synolix.jascriptapp.CrashHandlerInstaller;

import java.io.IOException;

public class JASAccessibilityService extends AccessibilityService
{
	/**
	 * Static reference to the running service, set in onCreate and again on every start command.
	 */
	static Context ctx;

	/**
	 * Becomes 1 in onCreate and grows with each "path" start, so "path" starts after the first see
	 * a value above 1.
	 */
	private int count = 0;
	Toast currentToast = null;

	/**
	 * Prefix and suffix are set on the engine before evaluation and stay set for later evaluate
	 * calls.
	 */
	private void RunScript(String prefix, String script, String suffix)
	{
		this.scriptRunner.setScriptPrefix(prefix);
		this.scriptRunner.setScriptSuffix(suffix);
		this.scriptRunner.evaluate(script, "AccessibilityService");
	}

	// Runs an inline script, or a script file whose onStartCommand decides the start mode
	public int init(Intent intent, int flags, int startId)
	{
		// A null intent, as when the system restarts the service, runs nothing and does not ask to
		// be restarted again.
		if (intent == null)
		{
			return START_NOT_STICKY;
		}
		// "script" carries the source text itself, which is evaluated with the init asset appended
		// and no onCreate or onStartCommand call.
		if (intent.hasExtra("script"))
		{
			String scriptFile = intent.getExtras().getString("script");

			// If the init asset can't be read, the suffix stays null and the script runs without
			// it.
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
			// Example: onCreate sets count to 1, so the first "path" start loads the file (count
			// becomes 2). A second "path" start sees 2 and only calls onStartCommand on the script
			// already loaded.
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
			// The script's onStartCommand result is converted with Rhino's toNumber and truncated
			// to int, so a script returning 1 yields START_STICKY.
			int result = (int) org.mozilla.javascript.Context.toNumber(scriptRunner.callFunction(
								"onStartCommand", new Object[]{intent, new Integer(
								flags), new Integer(startId)}));
			return result;
		}
		return START_NOT_STICKY;
	}

	private RhinoScriptEngine scriptRunner;

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event)
	{
		scriptRunner.callFunction("onAccessibilityEvent", new Object[]{event});
	}

	@Override
	public void onConfigurationChanged(Configuration cf)
	{
		scriptRunner.callFunction("onConfigurationChanged", new Object[]{cf});

		super.onConfigurationChanged(cf);
	}

	@Override
	public void onCreate()
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate();


		new CrashHandlerInstaller(this, getMainLooper().getThread());

		// The error handler is attached before initialize, so it is in place for anything the
		// engine reports from then on.
		scriptRunner = new RhinoScriptEngine(this);
		scriptRunner.setErrorHandler(new JASAccessibilityErrorHandler(this));
		scriptRunner.initialize();
		ctx = this;
		count++;
	}

	@Override
	public void onDestroy()
	{

		// The script sees onDestroy before the framework's own teardown runs.
		scriptRunner.callFunction("onDestroy", new Object[0]);

		super.onDestroy();
	}

	@Override
	protected boolean onGesture(int gestureId)
	{

		scriptRunner.callFunction("onGesture", new Object[]{
								  new Integer(gestureId)});

		return super.onGesture(gestureId);
	}

	@Override
	public void onInterrupt()
	{
		scriptRunner.callFunction("onInterrupt", new Object[0]);
	}

	@Override
	protected boolean onKeyEvent(KeyEvent event)
	{
		// The script's return value is unboxed as the result, and true tells the system the key
		// event is consumed.
		return (boolean) (scriptRunner.callFunction("onKeyEvent", new Object[]{event}));
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onRebind(Intent intent)
	{
		super.onRebind(intent);

		scriptRunner.callFunction("onRebind", new Object[]{intent});
	}

	@Override
	protected void onServiceConnected()
	{

		scriptRunner.callFunction("onServiceConnected", new Object[0]);
		super.onServiceConnected();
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


		// ctx is refreshed before init so that script code run during the start sees this
		// instance.
		ctx = this;
		int result = init(intent, flags, startId);

		// The base onStartCommand result is discarded, and the script-decided value is returned
		// instead.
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
	 * Cancels the previous toast first, so only the latest message stays on screen.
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
