/*
 * Hosts a preference screen whose behaviour comes from a JavaScript script run by a
 * RhinoScriptEngine. onCreate reads the "compile" preference to pick a caching or interpreting
 * context factory, initializes the engine and installs an error handler. It then calls init(),
 * which takes the script from a file path or from text shared by the editor, appends the "init"
 * asset, evaluates it and calls the script's onPreCreate. Each lifecycle and input callback below
 * then calls the script function of the same name. The boolean callbacks return the script's
 * answer and fall back to the superclass when that answer converts to false.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.mozilla.javascript.Context;

public class ScriptPrefs extends PreferenceActivity
{
	/**
	 * Created in onCreate before init() and before the script functions are called; every callback
	 * below goes through it.
	 */
	private RhinoScriptEngine scriptEngine;
	private String scriptPath;
	private Context scriptContext;
	/**
	 * Kept in a field because RunScript passes it to the script's onPreCreate from inside init().
	 */
	public Bundle scriptSavedInstanceState;
	/**
	 * Copy of the "compile" preference: true selects the caching context factory, false (the
	 * default) the interpreting one.
	 */
	private boolean will_compile;
	private ProgressDialog progressDialog;
	private NotificationManager notificationManager;
	public final int eni = 1236;
	
	/**
	 * Evaluates the combined source under the name "ScriptPrefs" before calling onPreCreate, since
	 * that function exists only after the script has run.
	 */
	private void RunScript(String script)
	{
		scriptEngine.evaluate(script, "ScriptPrefs");
		scriptEngine.callFunction("onPreCreate", new Object[]{scriptSavedInstanceState});
	}
	
	private void init()
	{
		Intent intent = getIntent();
		String action = intent.getAction();
		String extra_text = intent.getStringExtra(Intent.EXTRA_TEXT);
		Bundle extras = intent.getExtras();
		// The asset text is appended after the user script, so it is evaluated after the user code
		// in the same pass.
		String init_file_text = ScriptActivity.readAssetFile(this, "init");
		String pkg_var = "var pkg = " + this.getPackageName() + ";";
		// Reset to empty, so getScriptPath returns "" unless a "prefspath" extra supplied a file.
		this.scriptPath = "";
		// The script comes either from a file path or as text shared by the editor
		if (extras != null && extras.getString("prefspath") != null)
		{
			this.scriptPath = new File(extras.getString("prefspath")).getAbsolutePath();
			RunScript(ScriptActivity.readFile(this.scriptPath) + "\n" + init_file_text);
		}
			else
		{
			// Shared text runs only if it is present, the action is SEND, extras exist and
			// "source" equals "EditTabs"; otherwise nothing is evaluated and onPreCreate is not
			// called.
			if (extra_text != null && "android.intent.action.SEND".equals(action) && extras != null && "EditTabs".equals(extras.getString("source")))
			{
				RunScript(extra_text + "\n" + init_file_text);
			}
		}
	}
	
	/**
	 * Holds the last toast so the next call to toast() can cancel it first.
	 */
	Toast currentToast = null;
	
	/**
	 * Each call builds a new cancelable dialog titled "Alert", so repeated calls stack dialogs.
	 */
	public void alert(String message)
	{
		AlertDialog alert = new AlertDialog.Builder(this).setCancelable(true).setMessage(message).create();
		alert.setTitle("Alert");
		alert.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		// Must be stored before init() runs, because RunScript reads this field.
		this.scriptSavedInstanceState = savedInstanceState;
		SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		this.will_compile = prefs.getBoolean("compile", false);
		new CrashHandlerInstaller(this, getMainLooper().getThread());
		this.notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// Removes any notification posted with id 1236, the same number held in eni.
		this.notificationManager.cancel(1236);
		this.scriptEngine = new RhinoScriptEngine(this);
		this.scriptEngine.setContextFactory((will_compile) ? scriptEngine.createCacheContextFactory(): scriptEngine.createInterpretingContextFactory());
		this.scriptEngine.initialize();
		// Registered before init(), so it is already installed while the script is evaluated.
		this.scriptEngine.setErrorHandler(new ScriptPrefsCallback(this));
		init();
		// onPreCreate has already run inside init() before this super call; the script's onCreate
		// runs only after it.
		super.onCreate(savedInstanceState);
		this.scriptEngine.callFunction("onCreate", new Object[]{scriptSavedInstanceState});	
	}
	
	public void toast(String message)
	{
		// Cancelling the previous toast lets a new message replace it at once instead of waiting
		// in the queue.
		if (currentToast != null)
		{
			currentToast.cancel();
		}
		currentToast = Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_LONG);
		currentToast.show();
	}
	
	public int getApiLevel()
	{
		return android.os.Build.VERSION.SDK_INT;
	}
	
	public String getActivityName()
	{
		return "ScriptPrefs";
	}
	
	public String getScriptPath()
	{
		return scriptPath;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The script sees the result before the superclass does.
		this.scriptEngine.callFunction("onActivityResult", new Object[]{requestCode, resultCode, data});
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed()
	{
		// The script's return value is ignored, so super.onBackPressed still runs after the script
		// returns.
		this.scriptEngine.callFunction("onBackPressed", new Object[0]);
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		this.scriptEngine.callFunction("onConfigurationChanged", new Object[]{newConfig});
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Context.toBoolean follows JavaScript truthiness: a script that returns nothing gives
		// undefined, which is false, so the superclass handles the item; returning true skips
		// super and reports the item as handled.
		Object retValue = this.scriptEngine.callFunction("onContextItemSelected", new Object[]{item});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onContextItemSelected(item);
		}
		return b;
	}
	
	@Override
	public void onContextMenuClosed(Menu menu)
	{
		this.scriptEngine.callFunction("onContextMenuClosed", new Object[]{menu});
		super.onContextMenuClosed(menu);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// The script can add items to the menu before the superclass builds its part.
		this.scriptEngine.callFunction("onCreateContextMenu", new Object[]{menu, v, menuInfo});
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// If the script returns a falsy value, the superclass decides whether the options menu is
		// shown.
		Object retValue = this.scriptEngine.callFunction("onCreateOptionsMenu", new Object[]{menu});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onCreateOptionsMenu(menu);
		}
		return b;
	}
	
	@Override 
	protected void onDestroy()
	{
		// During teardown the superclass runs first and the script is told afterwards.
		super.onDestroy();
		this.scriptEngine.callFunction("onDestroy", new Object[0]);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		Object retValue = this.scriptEngine.callFunction("onGenericMotionEvent", new Object[]{event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onGenericMotionEvent(event);
		}
		return b;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Same pattern for every key callback: a truthy script result consumes the key, anything
		// else lets the superclass handle it.
		Object retValue = this.scriptEngine.callFunction("onKeyDown", new Object[]{keyCode, event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		Object retValue = this.scriptEngine.callFunction("onKeyLongPress", new Object[]{keyCode, event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onKeyLongPress(keyCode, event);
		}
		return b;
	}
	
	@Override
	public boolean onKeyMultiple(int keyCode, int numEvents, KeyEvent event)
	{
		Object retValue = this.scriptEngine.callFunction("onKeyMultiple", new Object[]{keyCode, numEvents, event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onKeyMultiple(keyCode, numEvents, event);
		}
		return b;
	}
	
	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event)
	{
		Object retValue = this.scriptEngine.callFunction("onKeyShortcut", new Object[]{keyCode, event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onKeyShortcut(keyCode, event);
		}
		return b;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		Object retValue = this.scriptEngine.callFunction("onKeyUp", new Object[]{keyCode, event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onKeyUp(keyCode, event);
		}
		return b;
	}
	
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		this.scriptEngine.callFunction("onLowMemory", new Object[0]);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		Object retValue = this.scriptEngine.callFunction("onMenuItemSelected", new Object[]{featureId, item});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onMenuItemSelected(featureId, item);
		}
		return b;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		Object retValue = this.scriptEngine.callFunction("onMenuOpened", new Object[]{featureId, menu});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onMenuOpened(featureId, menu);
		}
		return b;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Object retValue = this.scriptEngine.callFunction("onOptionsItemSelected", new Object[]{item});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onOptionsItemSelected(item);
		}
		return b;
	}
	
	@Override
	public void onOptionsMenuClosed(Menu menu)
	{
		this.scriptEngine.callFunction("onOptionsMenuClosed", new Object[]{menu});
		super.onOptionsMenuClosed(menu);
	}
	
	@Override
	protected void onPause()
	{
		// The transition is set before super.onPause, pairing push_right with push_right_off for
		// the activity that is leaving.
		overridePendingTransition(R.anim.push_right, R.anim.push_right_off);
		super.onPause();
		this.scriptEngine.callFunction("onPause", new Object[0]);
	}
	
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen prefScreen, Preference pref)
	{
		// A truthy result consumes the click; otherwise PreferenceActivity handles it, which
		// includes opening nested preference screens.
		Object retValue = this.scriptEngine.callFunction("onPreferenceTreeClick", new Object[]{prefScreen, pref});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onPreferenceTreeClick(prefScreen, pref);
		}
		return b;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		Object retValue = this.scriptEngine.callFunction("onPrepareOptionsMenu", new Object[]{menu});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onPrepareOptionsMenu(menu);
		}
		return b;
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		this.scriptEngine.callFunction("onRestart", new Object[0]);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		this.scriptEngine.callFunction("onResume", new Object[0]);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		this.scriptEngine.callFunction("onStart", new Object[0]);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		this.scriptEngine.callFunction("onStop", new Object[0]);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches that the script does not claim go to the superclass.
		Object retValue = this.scriptEngine.callFunction("onTouchEvent", new Object[]{event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onTouchEvent(event);
		}
		return b;
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent event)
	{
		Object retValue = this.scriptEngine.callFunction("onTrackballEvent", new Object[]{event});
		boolean b = Context.toBoolean(retValue);
		if (b == false)
		{
			b = super.onTrackballEvent(event);
		}
		return b;
	}
	
	@Override 
	public void onTrimMemory(int level)
	{
		// level is boxed to an Integer for the script, which runs before super.
		this.scriptEngine.callFunction("onTrimMemory", new Object[]{level});
		super.onTrimMemory(level);
	}
	
	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
		// Runs on every key, touch or trackball event before dispatch; the script is told after
		// super.
		this.scriptEngine.callFunction("onUserInteraction", new Object[0]);
	}
}
