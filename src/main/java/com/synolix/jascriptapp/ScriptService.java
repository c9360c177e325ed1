/*
 * Runs a JavaScript script as an unbound background service. onCreate reads the "fileAccessDlg",
 * "compile" and "optimization" preferences, then configures and initializes a RhinoScriptEngine
 * with an error handler. Each onStartCommand goes to handleStartIntent, which either evaluates
 * inline script text or, on the first start with a file path, loads that file and calls the
 * script's onCreate. For path starts the script's onStartCommand result becomes the service's
 * return code. The other lifecycle callbacks call the script function of the same name.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

import java.io.File;

import org.mozilla.javascript.Context;

public class ScriptService extends Service
{
	/**
	 * Read from the "fileAccessDlg" preference, default false.
	 */
	private boolean fileAccessEnabled;
	private RhinoScriptEngine scriptEngine;
	private boolean compileEnabled;
	/**
	 * Parsed from the string preference "optimization"; the default "-1" gives -1.
	 */
	private int optimizationLevel;
	
	private int handleStartIntent(Intent intent, int flags, int startId)
	{
		int returnCode = START_NOT_STICKY;
		// When both extras are present, "script" wins; that text is evaluated on each such start,
		// no script function is called, and the result stays START_NOT_STICKY.
		if (intent != null && intent.hasExtra("script"))
		{
			String script_prefix = "";
			String script = intent.getExtras().getString("script");
			String script_suffix = "";
			loadScript(script_prefix, script, script_suffix);
		}
			else
		{
			if (intent != null && intent.hasExtra("path"))
			{
				String path = intent.getExtras().getString("path");
				// The script file is loaded only on the first start
				if (startCount == 0)
				{
					String script_prefix = "";
					String script = ScriptActivity.readFile(new File(path).getAbsolutePath());
					String script_suffix = "";
					loadScript(script_prefix, script, script_suffix);
					this.scriptEngine.callFunction("onCreate", new Object[0]);
			    }
				++startCount;
				Object retValue = this.scriptEngine.callFunction("onStartCommand", new Object[]{intent, flags, startId});
				// The script's result becomes the start mode, e.g. 1 is START_STICKY; undefined
				// converts to NaN, which a Java int cast turns into 0.
				returnCode = (int)Context.toNumber(retValue);
			}
		}
		
		return returnCode;
	}
	
	/**
	 * Only starts carrying "path" increase this; "script" starts leave it unchanged.
	 */
	int startCount = 0;
	
	private void loadScript(String script_prefix, String scriptSource, String script_suffix)
	{
		this.scriptEngine.setScriptPrefix(script_prefix);
		this.scriptEngine.setScriptSuffix(script_suffix);
		this.scriptEngine.evaluate(scriptSource, "ScriptService");
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// Returns null, so a client calling bindService gets no interface.
		return null;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		this.scriptEngine.callFunction("onConfigurationChanged", new Object[]{newConfig});
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate()
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		this.fileAccessEnabled = prefs.getBoolean("fileAccessDlg", false);
		this.compileEnabled = prefs.getBoolean("compile", false);
		// A stored value that is not a decimal integer, such as "abc", makes Integer.valueOf throw
		// NumberFormatException.
		this.optimizationLevel = Integer.valueOf(prefs.getString("optimization", "-1"));
		super.onCreate();
		this.scriptEngine = new RhinoScriptEngine(this);
		this.scriptEngine.setOptimizationLevel(optimizationLevel);
		// The optimization level and factory are set before initialize(), and the error handler
		// after it.
		this.scriptEngine.setContextFactory((compileEnabled) ? scriptEngine.createCacheContextFactory() : scriptEngine.createInterpretingContextFactory());
		this.scriptEngine.initialize();
		this.scriptEngine.setErrorHandler(new ScriptServiceCallback(this));
	}
	
	@Override
	public void onDestroy()
	{
		// The script hears about destruction before the superclass.
		this.scriptEngine.callFunction("onDestroy", new Object[0]);
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory()
	{
		this.scriptEngine.callFunction("onLowMemory", new Object[0]);
		super.onLowMemory();
	}
	
	@RequiresApi(21)
	@Override
	public void onRebind(Intent intent)
	{
		super.onRebind(intent);
		this.scriptEngine.callFunction("onRebind", new Object[]{intent});
	}
	
	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		this.scriptEngine.callFunction("onStart", new Object[]{intent, startId});
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return handleStartIntent(intent, flags, startId);
	}
	
	@Override
	public void onTaskRemoved(Intent intent)
	{
		this.scriptEngine.callFunction("onTaskRemoved", new Object[]{intent});
		super.onTaskRemoved(intent);
	}
	
	@Override
	public void onTrimMemory(int level)
	{
		this.scriptEngine.callFunction("onTrimMemory", new Object[]{level});
		super.onTrimMemory(level);
	}
	
	@RequiresApi(21)
	@Override
	public boolean onUnbind(Intent intent)
	{
		this.scriptEngine.callFunction("onUnbind", new Object[]{intent});
		return super.onUnbind(intent);
	}
}
