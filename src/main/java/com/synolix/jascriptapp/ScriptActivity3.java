/*
 * Runs an Android activity whose behaviour comes from a JavaScript launcher script, executed
 * through a Rhino engine wrapper. onCreate reads two preference flags and builds the engine with
 * either a caching or an interpreting context factory. init then evaluates the first
 * JASLauncher.txt it finds and calls the script's onPreCreate, before super.onCreate, with the
 * script's onCreate after it. Almost every lifecycle, input and menu callback then forwards its
 * arguments to the script function of the same name. For boolean callbacks, a truthy script result
 * is returned and the platform default is skipped.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.mozilla.javascript.Context;

public class ScriptActivity3 extends Activity implements View.OnClickListener
{
	/**
	 * Created in onCreate before init, and used by every callback below to reach the script's
	 * same-named functions.
	 */
	private RhinoScriptEngine scriptRunner;
	private ProgressDialog progressDialog;
	private String scriptPath;
	/**
	 * Keeps the bundle given to onCreate so that the script's onPreCreate and onCreate both
	 * receive the same object.
	 */
	public Bundle scriptSavedInstanceState;
	private NotificationManager notificationManager;
	/**
	 * Notification id that onCreate cancels on each start.
	 */
	public final int eni = 7447;
	private Context jsContext;
	/**
	 * Read from preferences in onCreate, defaulting to false when the key is absent.
	 */
	private boolean file_access_dlg;
	/**
	 * When true, onCreate picks the engine's caching context factory instead of the interpreting
	 * one; defaults to false.
	 */
	private boolean will_compile;

	/**
	 * The prefix and suffix are set on the engine before evaluation, so they apply to this script;
	 * the script is evaluated under the source name "ScriptActivity3". Its onPreCreate then runs
	 * with the saved state, while super.onCreate has still not been called.
	 */
	private void RunScript(String prefix, String script, String suffix) {
		scriptRunner.setScriptPrefix(prefix);
		scriptRunner.setScriptSuffix(suffix);
		scriptRunner.evaluate(script, "ScriptActivity3");
		scriptRunner.callFunction("onPreCreate", new Object[] {
				scriptSavedInstanceState});
	}

	private void init() {
		// The text of the "init" asset is passed as the suffix for whichever launcher script is
		// chosen below.
		String funcs = ScriptActivity.readAssetFile(this, "init");
		String vars = "";
		vars = "var pkg = " + getPackageName();
		vars += ";";

		// launcher lookup order: installed app, project, loose script
		String launcherAppPath = getDataFolder() + "/.apps/JASLauncher/JASLauncher.txt";
		String launcherProjectPath = getProjectsPath() + "/JASLauncher/JASLauncher.txt";
		String launcherScriptPath = getScriptsPath() + "/JASLauncher.txt";
		// Only the first existing path is used. For example, when both the app copy and the
		// project copy exist, only the copy under the data folder's .apps directory runs.
		// scriptPath is assigned after RunScript returns, so getScriptPath and getAppPath have no
		// launcher path while the script's top-level code and onPreCreate run.
		if(new File(launcherAppPath).exists()){
			RunScript("", ScriptActivity.readFile(launcherAppPath), funcs);
			scriptPath = launcherAppPath;
		} else if(new File(launcherProjectPath).exists()){
			RunScript("", ScriptActivity.readFile(launcherProjectPath), funcs);
			scriptPath = launcherProjectPath;
		} else if(new File(launcherScriptPath).exists()){
			RunScript("", ScriptActivity.readFile(launcherScriptPath), funcs);
			scriptPath = launcherScriptPath;
		} else {
			// finish() only asks for the activity to close: onCreate still goes on to
			// super.onCreate and the script's onCreate call.
			Utils.toast(this, "Ensure you have a launcher app, project or script with filename 'JASLauncher.txt'");
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		scriptSavedInstanceState = savedInstanceState;
		// The preference file name is the package name plus "_preferences", the name Android's
		// default shared preferences use.
		SharedPreferences p = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		file_access_dlg = p.getBoolean("fileAccessDlg", false);
		will_compile = p.getBoolean("compile", false);
	    new CrashHandlerInstaller(ScriptActivity3.this, getMainLooper().getThread());
		// setTaskDescription and ActivityManager.TaskDescription exist only from API 21, so older
		// devices skip the recents title, icon and colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), getResources().getColor(R.color.colorPrimary)));
		}
		// The theme is set before super.onCreate and before the script builds any views, so they
		// pick up Theme_DeviceDefault.
		setTheme(android.R.style.Theme_DeviceDefault);
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(eni);
		scriptRunner = new RhinoScriptEngine(this);
		// The factory has to be chosen before initialize(), which sets the engine up with it.
		scriptRunner.setContextFactory(will_compile? scriptRunner.createCacheContextFactory() : scriptRunner.createInterpretingContextFactory());
		scriptRunner.initialize();
		// The error handler is installed before init, so failures while evaluating the launcher or
		// running onPreCreate go to Activity3Listener.
		scriptRunner.setErrorHandler(new Activity3Listener(this));
		init();
		super.onCreate(savedInstanceState); //after onPreCreate
		// The script's onCreate receives the same bundle that onPreCreate got, or null on a fresh
		// start.
		scriptRunner.callFunction("onCreate", new Object[] {
				scriptSavedInstanceState});
	}

	@Override
	public void onClick(View v)
	{
		scriptRunner.callFunction("onClick", new Object[] {
				v});
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// The script sees the new configuration before the platform handles it.
		scriptRunner.callFunction("onConfigurationChanged", new Object[] {
				newConfig});
		super.onConfigurationChanged(newConfig);
	}


	@Override
	public void onContextMenuClosed(Menu menu)
	{
		scriptRunner.callFunction("onContextMenuClosed", new Object[] {
				menu});
		super.onContextMenuClosed(menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Context.toBoolean applies JavaScript truthiness: undefined, null, false, 0, NaN and ""
		// count as false and fall through to the default. Any other value, such as 1 or an object,
		// returns true, which tells Android the item was handled.
		Object ret = scriptRunner.callFunction("onContextItemSelected", new Object[] {
				item});
		if (!Context.toBoolean(ret))
		{
			return super.onContextItemSelected(item);
		}
		else
		{
			return Context.toBoolean(ret);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		scriptRunner.callFunction("onCreateContextMenu", new Object[] {
				menu, v, menuInfo});
		// The script adds its entries first, and the platform's default handling runs after it.
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// When the script returns a falsy value, super decides whether the menu is shown; a truthy
		// value shows it without calling super.
		Object ret = scriptRunner.callFunction("onCreateOptionsMenu", new Object[] {
												   menu});
		if (!Context.toBoolean(ret)) {
			return super.onCreateOptionsMenu(menu);
		} else {
			return Context.toBoolean(ret);
		}
	}
	

	@Override
	@RequiresApi(21)
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// super restores view state first, so the script sees views already restored.
		scriptRunner.callFunction("onRestoreInstanceState", new Object[] {
								savedInstanceState});
	}

	@Override
	@RequiresApi(21)
	protected void onSaveInstanceState(Bundle outState)
	{
		// The script can write extra values into outState before super adds view state to the same
		// bundle.
		scriptRunner.callFunction("onSaveInstanceState", new Object[] {
								outState});
		super.onSaveInstanceState(outState);
	}

	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Same truthiness rule as the other boolean callbacks: a truthy result consumes the key-up
		// event, and anything else lets Activity handle it, for example the back key.
		Object ret = scriptRunner.callFunction("onKeyUp", new Object[] {
				keyCode, event});
		if (!Context.toBoolean(ret))
		{
			return super.onKeyUp(keyCode, event);
		}
		else
		{
			return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Object ret = scriptRunner.callFunction("onKeyDown", new Object[] {
												   keyCode, event});
		if (!Context.toBoolean(ret)) {
			return super.onKeyDown(keyCode, event);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The script sees every result first; super then runs the default handling.
		scriptRunner.callFunction("onActivityResult", new Object[] {
				requestCode, resultCode, data});
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public boolean onTrackballEvent(MotionEvent event)
	{
		Object ret = scriptRunner.callFunction("onTrackballEvent", new Object[] {
				event});
		if (!Context.toBoolean(ret)) {
			return super.onTrackballEvent(event);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Object ret = scriptRunner.callFunction("onTouchEvent", new Object[] {
				event});
		if (!Context.toBoolean(ret)) {
			return super.onTouchEvent(event);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public void onTrimMemory(int level)
	{
		// The script gets the trim level before the platform handles it.
		scriptRunner.callFunction("onTrimMemory", new Object[] {
								level});
		super.onTrimMemory(level);
	}
	

	@Override
	@RequiresApi(21)
	public boolean onSearchRequested()
	{
	    // The script function is called with no arguments; a falsy result keeps the default search
	    // behaviour.
	    Object ret = scriptRunner.callFunction("onSearchRequested", new Object[] {
										   });
	    if (!Context.toBoolean(ret)) {
		    return super.onSearchRequested();
	    } else {
		    return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Object ret = scriptRunner.callFunction("onOptionsItemSelected", new Object[] {
										   item});
		// A null result is tested explicitly before conversion; true means the script handled the
		// item, and any other value passes it to super.
		if (ret != null && Context.toBoolean(ret)) return true;
		else return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		// The script cannot cancel the back action: super.onBackPressed always runs afterwards and
		// by default finishes the activity.
		scriptRunner.callFunction("onBackPressed", new Object[]{
						 });
		super.onBackPressed();
	}

	@Override
	public void onOptionsMenuClosed(Menu menu)
	{
		scriptRunner.callFunction("onOptionsMenuClosed", new Object[] {
				menu});
		super.onOptionsMenuClosed(menu);
	}

	@Override
	@RequiresApi(21)
	public void onPanelClosed(int featureId, Menu menu)
	{
		// Unlike the menu callbacks above, super runs first and the script is notified afterwards.
		super.onPanelClosed(featureId, menu);
		scriptRunner.callFunction("onPanelClosed", new Object[] {
				featureId, menu});
	}

	@Override
	@RequiresApi(21)
	public boolean onNavigateUpFromChild(Activity child)
	{
		// A truthy result claims the up navigation for the script; otherwise the default up
		// handling runs.
		Object ret = scriptRunner.callFunction("onNavigateUpFromChild", new Object[] {
										   child});
		if (!Context.toBoolean(ret)) {
			return super.onNavigateUpFromChild(child);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	@RequiresApi(21)
	public boolean onNavigateUp()
	{
		Object ret = scriptRunner.callFunction("onNavigateUp", new Object[] {
										   });
		if (!Context.toBoolean(ret)) {
			return super.onNavigateUp();
		} else {
			return Context.toBoolean(ret);
		}
	}


	@Override
	@RequiresApi(21)
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		scriptRunner.callFunction("onUserLeaveHint", new Object[] {
								});
	}
	

	@Override
	@RequiresApi(21)
	public void onContentChanged()
	{
		super.onContentChanged();
		// Called after the content view changes, so a setContentView made from the script triggers
		// this script callback too.
		scriptRunner.callFunction("onContentChanged", new Object[] {
								});
	}

	@Override
	@RequiresApi(21)
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// hasFocus is boxed to a Boolean before reaching the script.
		scriptRunner.callFunction("onWindowFocusChanged", new Object[] {
								hasFocus});
	}

	@Override
	@RequiresApi(21)
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		scriptRunner.callFunction("onAttachedToWindow", new Object[] {
								});
	}
	

	@Override
	@RequiresApi(21)
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		scriptRunner.callFunction("onDetachedFromWindow", new Object[] {
								});
	}

	@Override
	@RequiresApi(21)
	public boolean onCreatePanelMenu(int featureId, Menu menu)
	{
	    // A truthy result means the panel menu should be displayed, and the default creation is
	    // skipped.
	    Object ret = scriptRunner.callFunction("onCreatePanelMenu", new Object[] {
												featureId, menu});
	    if (!Context.toBoolean(ret)) {
		    return super.onCreatePanelMenu(featureId, menu);
	    } else {
		    return Context.toBoolean(ret);
		}
	}

	@Override
	@RequiresApi(21)
	public View onCreatePanelView(int featureId)
	{
		// The script is only notified: its return value is ignored and the view always comes from
		// super.
		scriptRunner.callFunction("onCreatePanelView", new Object[] {
										   featureId});
		return super.onCreatePanelView(featureId);
	}

	@Override
	@RequiresApi(21)
	public boolean onPreparePanel(int featureId, View view, Menu menu)
	{
	    // A falsy result lets super decide whether the panel is shown.
	    Object ret = scriptRunner.callFunction("onPreparePanel", new Object[] {
										   featureId, view, menu});
	    if (!Context.toBoolean(ret)) {
		    return super.onPreparePanel(featureId, view, menu);
	    } else {
		    return Context.toBoolean(ret);
		}
	}
	

	@Override
	@RequiresApi(21)
	public void onVisibleBehindCanceled()
	{
		super.onVisibleBehindCanceled();
		scriptRunner.callFunction("onVisibleBehindCanceled", new Object[] {
								});
	}
	

	@Override
	@RequiresApi(21)
	protected void onTitleChanged(CharSequence title, int color)
	{
		super.onTitleChanged(title, color);
		// color is boxed to an Integer in the argument array.
		scriptRunner.callFunction("onTitleChanged", new Object[] {
								title, color});
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		scriptRunner.callFunction("onLowMemory", new Object[] {
				});
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
	{
		// repeatCount is passed on so the script can tell how many repeated key events arrived in
		// this batch.
		Object ret = scriptRunner.callFunction("onKeyMultiple", new Object[] {
												   keyCode, repeatCount, event});
		if (!Context.toBoolean(ret)) {
			return super.onKeyMultiple(keyCode, repeatCount, event);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		Object ret = scriptRunner.callFunction("onKeyLongPress", new Object[] {
												   keyCode, event});
		if (!Context.toBoolean(ret)) {
			return super.onKeyLongPress(keyCode, event);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onKeyShortcut(int keyCode, KeyEvent event) {
		Object ret = scriptRunner.callFunction("onKeyShortcut", new Object[] {
												   keyCode, event});
		if (!Context.toBoolean(ret)) {
			return super.onKeyShortcut(keyCode, event);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		Object ret = scriptRunner.callFunction("onMenuOpened", new Object[] {
												   featureId, menu});
		if (!Context.toBoolean(ret)) {
			return super.onMenuOpened(featureId, menu);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		Object ret = scriptRunner.callFunction("onMenuItemSelected", new Object[] {
												   featureId, item});
		if (!Context.toBoolean(ret)) {
			return super.onMenuItemSelected(featureId, item);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		// Covers non-touch motion such as joystick or mouse input; a truthy result consumes the
		// event.
		Object ret = scriptRunner.callFunction("onGenericMotionEvent", new Object[] {
												   event});
		if (!Context.toBoolean(ret)) {
			return super.onGenericMotionEvent(event);
		} else {
			return Context.toBoolean(ret);
		}
	}

	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
		// super runs first; the script hook follows with no arguments.
		scriptRunner.callFunction("onUserInteraction", new Object[] {       });
	}


	@Override
	protected void onStart()
	{
		super.onStart();
		// Script start hooks run after super, so the activity is already started when the script
		// sees them.
		scriptRunner.callFunction("onStart", new Object[]{});
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		scriptRunner.callFunction("onRestart", new Object[]{});
	}

	@Override
	@RequiresApi(23)
	public void onStateNotSaved()
	{
		super.onStateNotSaved();
		// The script gets this notice only on API 23 and above, as the annotation requires.
		scriptRunner.callFunction("onStateNotSaved", new Object[] {
								});
	}

	@Override
	protected void onPause()
	{
		// The script pauses before super.onPause; onStop below uses the same order.
		scriptRunner.callFunction("onPause", new Object[] {
				});
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Same null-then-truthiness test as onOptionsItemSelected: only a truthy result returns
		// true without calling super.
		Object ret = scriptRunner.callFunction("onPrepareOptionsMenu", new Object[] {menu});
		if (ret != null && Context.toBoolean(ret)) return true;
		else return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		scriptRunner.callFunction("onResume", new Object[] {
				});
	}
	

	@Override
	protected void onStop()
	{
		scriptRunner.callFunction("onStop", new Object[] {
				});
		super.onStop();
	}

	@Override
	@RequiresApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The arrays are passed to the script as they are, with grantResults lined up index by
		// index with permissions.
		scriptRunner.callFunction("onRequestPermissionsResult", new Object[] {
									  requestCode, permissions, grantResults});
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	@RequiresApi(21)
	public void onEnterAnimationComplete() {
		super.onEnterAnimationComplete();
		scriptRunner.callFunction("onEnterAnimationComplete", new Object[] {
									  });
	}

	
	@Override
	@RequiresApi(21)
	public void onProvideAssistData(Bundle data) {
		super.onProvideAssistData(data);
		scriptRunner.callFunction("onProvideAssistData", new Object[]{data});
	}

	@Override
	@RequiresApi(21)
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // super runs before the script sees the new intent; getIntent() still returns the original
	    // unless the script calls setIntent.
	    scriptRunner.callFunction("onNewIntent", new Object[]{intent});
	}

	@Override
	protected void onDestroy()
	{
		// super.onDestroy runs before the script's onDestroy, so the script cleans up after the
		// platform's own teardown.
		super.onDestroy();


		scriptRunner.callFunction("onDestroy", new Object[] {
				});
	}

	@Override
	@RequiresApi(21)
	public void onActivityReenter(int resultCode, Intent data) {
		super.onActivityReenter(resultCode, data);
		scriptRunner.callFunction("onActivityReenter", new Object[] {
									  resultCode, data});
	}



	public void alert(String msg)
	{
		AlertDialog alertDialog;
		// The dialog can be dismissed with back or an outside tap; it is shown with the fixed
		// title "Alert".
		alertDialog = new AlertDialog.Builder(this).setCancelable(true).setMessage(msg).create();
		alertDialog.setTitle("Alert");
		alertDialog.show();
	}


	public int getApiLevel()
	{
		return Build.VERSION.SDK_INT;
	}

	public String getActivityName()
	{
		// Returns the same fixed name that RunScript passes to the engine as the script source
		// name.
		return "ScriptActivity3";
	}

	public String getDataFolder()
	{
		// Absolute path of the app-private files directory; the .apps launcher lookup in init is
		// built on it.
		return getFilesDir().getAbsolutePath();
	}
	public String getScriptPath()
	{
		return scriptPath;
	}
	public String getAppPath()
	{
		// Parent directory of the chosen launcher, for example ".../JAScript/JASLauncher" for
		// ".../JAScript/JASLauncher/JASLauncher.txt"; it depends on scriptPath being set by init.
		String path = new File(scriptPath).getParent();
		return path;
	}
	public String getProjectsPath()
	{
		// Base folder for projects; init looks for the launcher project under it.
		return Globals.getExternalPath(this) + "/JAScript";
	}
	public String getScriptsPath()
	{
		// A hidden ".scripts" folder inside the projects folder, searched last in init.
		return Globals.getExternalPath(this) + "/JAScript/.scripts";
	}

	/**
	 * Holds the most recent toast so the next call can cancel it.
	 */
	Toast currentToast = null;
	public void toast(String msg)
	{
		// Cancelling the previous toast means rapid calls replace the message on screen instead of
		// queueing one toast after another.
		if (currentToast != null) {
			currentToast.cancel();
		}
		currentToast =  Utils.popup(this, msg);
	}
	
}
