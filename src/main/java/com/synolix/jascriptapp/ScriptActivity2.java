/*
 * Runs a JavaScript program in a Rhino-based engine inside an Android activity and forwards
 * lifecycle, input, menu and window callbacks to script functions of the same name. onCreate reads
 * the app preferences and configures the engine with a compiling or interpreting context factory,
 * an optimization level, strict mode, a debugger and wrapping. It installs an error handler, then
 * calls init, which takes the script either as shared text from EditTabs or as a file URI and
 * evaluates it through RunScript. For callbacks that return a boolean, the script's result is
 * converted with Context.toBoolean, and the superclass runs only when that result is false. Public
 * helpers expose paths, the API level and dialogs, and a debug mode overlays a live logcat view.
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
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.mozilla.javascript.Context;

/**
 * Implementing View.OnClickListener lets this activity be registered as a click listener; each
 * click goes to the script's onClick with the clicked view.
 */
public class ScriptActivity2 extends Activity implements View.OnClickListener
{

    @RequiresApi (21)
    @Override
    public void onVisibleBehindCanceled ()
    {
        super.onVisibleBehindCanceled ();
        // Void callbacks like this one call super first, so the script sees the state after the
        // framework has handled the event.
        scriptHost.callFunction ("onVisibleBehindCanceled", new Object[0]);
    }

    @RequiresApi (21)
    @Override
    public void onEnterAnimationComplete ()
    {
        super.onEnterAnimationComplete ();
        scriptHost.callFunction ("onEnterAnimationComplete", new Object[0]);
    }

    @RequiresApi (21)
    @Override
    public void onProvideAssistData (Bundle data)
    {
        super.onProvideAssistData (data);
        scriptHost.callFunction ("onProvideAssistData", new Object[] {data});
    }

    @RequiresApi (21)
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged (hasFocus);
        scriptHost.callFunction ("onWindowFocusChanged", new Object[] {hasFocus});
    }

    @RequiresApi (21)
    @Override
    public boolean onNavigateUpFromChild (Activity child)
    {
        // Context.toBoolean uses JavaScript truthiness, so false, 0, an empty string, null or
        // undefined falls through to super, while a truthy result consumes the event without
        // calling super.
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction ("onNavigateUpFromChild", new Object[] {child}));
        if (!retval)
            retval = super.onNavigateUpFromChild (child);
        return retval;
    }

    @RequiresApi (21)
    @Override
    public boolean onNavigateUp ()
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction ("onNavigateUp", new Object[0]));
        if (!retval)
            retval = super.onNavigateUp ();
        return retval;
    }

    @RequiresApi (21)
    @Override
    public void onPanelClosed (int featureId, Menu menu)
    {
        super.onPanelClosed (featureId, menu);
        scriptHost.callFunction ("onPanelClosed", new Object[] {featureId, menu});
    }

    @RequiresApi (21)
    @Override
    protected void onTitleChanged (CharSequence title, int color)
    {
        super.onTitleChanged (title, color);
        scriptHost.callFunction ("onTitleChanged", new Object[] {title, color});
    }

    @RequiresApi (21)
    @Override
    protected void onSaveInstanceState (Bundle outState)
    {
        // The script gets outState before super adds the view hierarchy state, so its own entries
        // are saved in the same bundle.
        scriptHost.callFunction ("onSaveInstanceState", new Object[] {outState});
        super.onSaveInstanceState (outState);
    }

    @RequiresApi (21)
    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState)
    {
        super.onRestoreInstanceState (savedInstanceState);
        scriptHost.callFunction ("onRestoreInstanceState", new Object[] {savedInstanceState});
    }

    @RequiresApi (21)
    @Override
    public boolean onSearchRequested ()
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction ("onSearchRequested", new Object[0]));
        if (!retval)
            retval = super.onSearchRequested ();
        return retval;
    }

    @RequiresApi (21)
    @Override
    protected void onNewIntent (Intent intent)
    {
        super.onNewIntent (intent);
        scriptHost.callFunction ("onNewIntent", new Object[] {intent});
    }

    @Override
    public void onTrimMemory (int level)
    {
        // Unlike most void forwards, the script runs before super here.
        scriptHost.callFunction ("onTrimMemory", new Object[] {level});
        super.onTrimMemory (level);
    }

    @RequiresApi (21)
    @Override
    public void onContentChanged ()
    {
        super.onContentChanged ();
        scriptHost.callFunction ("onContentChanged", new Object[0]);
    }

    @RequiresApi (21)
    @Override
    public void onAttachedToWindow ()
    {
        super.onAttachedToWindow ();
        scriptHost.callFunction ("onAttachedToWindow", new Object[0]);
    }

    @RequiresApi (21)
    @Override
    public void onDetachedFromWindow ()
    {
        super.onDetachedFromWindow ();
        scriptHost.callFunction ("onDetachedFromWindow", new Object[0]);
    }

    @RequiresApi (21)
    @Override
    public View onCreatePanelView (int featureId)
    {
        // The script's return value is ignored; the panel view always comes from super.
        scriptHost.callFunction ("onCreatePanelView", new Object[] {featureId});
        return super.onCreatePanelView (featureId);
    }

    @RequiresApi (21)
    @Override
    public boolean onPreparePanel (int featureId, View v, Menu menu)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction ("onPreparePanel", new Object[] {featureId, v, menu}));
        if (!retval)
            retval = super.onPreparePanel (featureId, v, menu);
        return retval;
    }

    @RequiresApi (21)
    @Override
    public boolean onCreatePanelMenu (int featureId, Menu menu)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction ("onCreatePanelMenu", new Object[] {featureId, menu}));
        if (!retval)
            retval = super.onCreatePanelMenu (featureId, menu);
        return retval;
    }

    @RequiresApi (23)
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        // The script sees the request code and the parallel permission and result arrays before
        // super handles them.
        scriptHost.callFunction ("onRequestPermissionsResult", new Object[] {requestCode, permissions, grantResults});
        super.onRequestPermissionsResult (requestCode, permissions, grantResults);
    }

    @RequiresApi (23)
    @Override
    public void onStateNotSaved ()
    {
        super.onStateNotSaved ();
        scriptHost.callFunction ("onStateNotSaved", new Object[0]);
    }

    @RequiresApi (21)
    @Override
    protected void onUserLeaveHint ()
    {
        super.onUserLeaveHint ();
        scriptHost.callFunction ("onUserLeaveHint", new Object[0]);
    }

    /**
     * onCreate cancels any notification posted with this id when the activity starts.
     */
    private final int notificationId = 1235;

    /**
     * Bundle that onCreate receives, null on a fresh start; it is passed to both the script's
     * onPreCreate and its onCreate.
     */
    private Bundle scriptSavedInstanceState;
    /**
     * Stays "" until init finds a URL extra or a file URI, so it is still "" for shared text sent
     * without a url.
     */
    private String scriptPath;

    private Context scriptContext;
    private RhinoScriptEngine scriptHost;

    private ProgressDialog progressDialog;
    private NotificationManager notificationManager;

    /**
     * These six flags mirror preference values and are read once in onCreate, before the engine is
     * built.
     */
    private boolean debugging;
    private int optimization_level;
    private boolean strict_mode;
    private boolean include_standard_lib;
    private boolean will_compile;
    private boolean file_access_dlg;

    /**
     * onCreate resets these to 0 and "".
     */
    int error_count;
    String errorCollector;
    String log;

    /**
     * The prefix and, when the standard library is enabled, the suffix (the asset "init") are set
     * before evaluate runs the script's top-level code. After that, onPreCreate is called, which
     * happens before super.onCreate.
     */
    private void RunScript (String script, String jascriptscript, String script2)
    {
        scriptHost.setScriptPrefix (script);
        if (include_standard_lib)
            scriptHost.setScriptSuffix (script2);
        scriptHost.evaluate (jascriptscript, "ScriptActivity2");
        scriptHost.callFunction ("onPreCreate", new Object[] {scriptSavedInstanceState});
    }

    private void debugLog ()
    {
        // Only the width is used; the overlay takes two thirds of it, so a 1080-pixel-wide display
        // gives a 720-pixel-wide overlay.
        int cx = getWindowManager ().getDefaultDisplay ().getWidth ();
        int cy = getWindowManager ().getDefaultDisplay ().getHeight ();
        TextView v = new TextView (this);
        v.setTextSize (12);
        v.setPadding (15, 20, 15, 20);
        v.setBackgroundColor (Color.parseColor ("#88000000"));
        WindowManager m = (WindowManager) getSystemService (WINDOW_SERVICE);
        // Uses a translucent black background and a TYPE_APPLICATION window placed at the top-left
        // corner, above the activity's content.
        LayoutParams lp = new LayoutParams (LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
                LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = 0;
        lp.y = 0;
        lp.width = cx * 2 / 3;
        // This replaces the constructor's flags, so the overlay takes neither focus nor touches,
        // and input passes through to the activity underneath.
        lp.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE;
        m.addView (v, lp);

        try
        {
            // logcat -c clears the log buffer so that the overlay shows only entries from this
            // run. If the process cannot start, the IOException is dropped and the overlay still
            // appears.
            new ProcessBuilder ()
                    .command ("logcat", "-c")
                    .redirectErrorStream (true)
                    .start ();
        }
        catch (IOException e)
        {
        }
        // Updates to the overlay's TextView come from a separate thread.
        new Thread (new LogCatUpdater (this, v)).start ();
    }

    /**
     * Picks the script source from the launching intent. ACTION_SEND text needs a source extra of
     * "EditTabs" to run, and a data URI is read as a file. In every other case the activity
     * finishes.
     */
    private void init ()
    {
        Intent intent = this.getIntent ();
        String action = intent.getAction ();
        // check if in debug mode
        if (intent.hasExtra ("mode"))
        {
            String mode = intent.getExtras ().getString ("mode");
            // Only the value "debug" turns on the logcat overlay, and it does so before any script
            // runs, so the script's own early log lines appear in it.
            if (mode.equals ("debug"))
                debugLog ();
        }
        final String jascriptScript = intent
                .getStringExtra (Intent.EXTRA_TEXT);
        final Uri uri = intent.getData ();
        // Read in every case, even when the standard library is disabled and RunScript ignores it.
        final String script2 = ScriptActivity.readAssetFile (this, "init");
        scriptPath = "";
        if (jascriptScript != null && action == Intent.ACTION_SEND)
        {
            if (intent.hasExtra ("source"))
            {
                if (intent.getExtras ().getString ("source")
                        .equals ("EditTabs"))
                {
                    if (intent.hasExtra ("url"))
                    {
                        scriptPath = intent.getExtras ().getString ("url");
                    }
                    RunScript ("", jascriptScript, script2);
                }
            }
            else
            {
                // Shared text without a source extra is rejected.
                finish ();
            }
        }
        else if (uri != null)
        {
            // Only the URI's path part is used, so this works for file-style URIs whose path names
            // a readable local file.
            scriptPath = new File (uri.getPath ()).getAbsolutePath ();
            try
            {
                RunScript ("", Utils.readFile (new File (scriptPath)), script2);
            }
            catch (IOException e)
            {
                // finish does not stop onCreate: it still goes on to super.onCreate and calls the
                // script's onCreate after a failed read.
                toast (e.toString ());
                finish ();
            }
        }
        else
        {
            finish ();
        }
    }

    /**
     * Reads the file line by line and appends "\n" after each line, so "a\r\nb" becomes "a\nb\n".
     * Any error is printed, and the text read so far is returned, which is "" for a missing file.
     */
    public static String readFile (String path)
    {
        final StringBuilder builder = new StringBuilder ();
        try
        {
            final BufferedReader in = new BufferedReader (new FileReader (path));
            try
            {
                for (String output = in.readLine (); output != null; output = in
                        .readLine ())
                {
                    builder.append (output).append ("\n");
                }
            }
            finally
            {
                // The finally block closes the reader even when readLine throws partway through.
                in.close ();
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace ();
        }

        return builder.toString ();
    }

    public void alert (String msg)
    {
        // A cancelable dialog, so the user can dismiss it with back or by touching outside it.
        final AlertDialog alertDialog = new AlertDialog.Builder (this)
                .setCancelable (true)
                .setMessage (msg)
                .create ();
        alertDialog.setTitle ("Alert");
        alertDialog.show ();
    }

    public String getActivityName ()
    {
        return "ScriptActivity2";
    }

    public int getApiLevel ()
    {
        return android.os.Build.VERSION.SDK_INT;
    }

    public String getAppPath ()
    {
        // Returns the folder that holds the script. It is null when scriptPath is "" or has no
        // parent, as for a bare file name.
        return new File (scriptPath).getParent ();
    }

    public String getAppsPath ()
    {
        // getAppsPath and getProjectsPath both resolve to the same JAScript folder under the
        // external path.
        return new StringBuffer ()
                .append (Globals.getExternalPath (this))
                .append ("/JAScript")
                .toString ();
    }

    public String getProjectsPath ()
    {
        return new StringBuffer ()
                .append (Globals.getExternalPath (this))
                .append ("/JAScript")
                .toString ();
    }

    public String getScriptPath ()
    {
        return scriptPath;
    }

    public String getScriptsPath ()
    {
        // The scripts folder is a hidden subfolder of that same JAScript folder.
        return new StringBuffer ()
                .append (Globals.getExternalPath (this))
                .append ("/JAScript/.scripts")
                .toString ();
    }

    @RequiresApi (21)
    @Override
    public void onActivityReenter (int resultCode, Intent data)
    {
        super.onActivityReenter (resultCode, data);
        scriptHost.callFunction ("onActivityReenter", new Object[] {resultCode, data});
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        // The script sees the result before super; its return value is ignored.
        scriptHost.callFunction ("onActivityResult", new Object[] {requestCode, resultCode,
                data});
        super.onActivityResult (requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed ()
    {
        // The script's result is ignored, so it cannot cancel the back press; super always runs
        // afterward.
        scriptHost.callFunction ("onBackPressed", new Object[0]);
        super.onBackPressed ();
    }

    @Override
    public void onClick (View v)
    {
        scriptHost.callFunction ("onClick", new Object[] {v});
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig)
    {
        // The script is notified before super; this is called only for configuration changes that
        // the manifest declares as handled.
        scriptHost.callFunction ("onConfigurationChanged", new Object[] {newConfig});
        super.onConfigurationChanged (newConfig);
    }

    @Override
    public boolean onContextItemSelected (MenuItem item)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onContextItemSelected", new Object[] {item}));
        if (!retval)
            retval = super.onContextItemSelected (item);
        return retval;
    }

    @Override
    public void onContextMenuClosed (Menu menu)
    {
        scriptHost.callFunction ("onContextMenuClosed", new Object[] {menu});
        super.onContextMenuClosed (menu);
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo)
    {
        // The script can fill the menu before super adds its own items.
        scriptHost.callFunction ("onCreateContextMenu", new Object[] {menu, v, menuInfo});
        super.onCreateContextMenu (menu, v, menuInfo);
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onCreateOptionsMenu", new Object[] {menu}));
        if (!retval)
            retval = super.onCreateOptionsMenu (menu);
        return retval;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {

        ADRTLogCatReader.onContext (this, "com.aide.ui");
        error_count = 0;
        // Kept so that the script's onPreCreate, which runs inside init before super.onCreate, can
        // read the saved state.
        scriptSavedInstanceState = savedInstanceState;

        final ThemeSettings ts = new ThemeSettings (this);
        // This is the file that the default preference screens write to; mode 0 is private.
        final SharedPreferences sp = getSharedPreferences (
                getPackageName () + "_preferences", 0);
        final boolean apptheme = sp.getBoolean ("apptheme", false);
        this.strict_mode = sp.getBoolean ("strict_mode", false);
        this.debugging = sp.getBoolean ("debugging", false);
        this.file_access_dlg = sp.getBoolean ("fileAccessDlg", false);
        // This is the only flag that defaults to true, so the standard-library suffix is used
        // unless the user turns it off.
        this.include_standard_lib = sp.getBoolean ("includestandardlib", true);
        this.will_compile = sp.getBoolean ("compile", false);
        // The preference is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException. The default is -1, Rhino's interpreted mode.
        this.optimization_level = Integer.valueOf (sp
                .getString ("optimization", "-1"));
        new CrashHandlerInstaller (this, getMainLooper ().getThread ());

        // The theme must be set before super.onCreate and before the script creates any views.
        setTheme (android.R.style.Theme_DeviceDefault);

        if (!apptheme)
        {
            // TaskDescription exists only from API 21. Its color comes from ThemeSettings when the
            // app theme is off, and from R.color.appTheme when it is on.
            if (android.os.Build.VERSION.SDK_INT >= 21)
            {

                setTaskDescription (new ActivityManager.TaskDescription (
                        getString (R.string.app_name),
                        BitmapFactory.decodeResource (getResources (),
                                R.drawable.ic_launcher),
                        getResources ().getColor (ts.getThemeRes ())));
            }
        }
        else
        {
            if (android.os.Build.VERSION.SDK_INT >= 21)
            {
                setTaskDescription (new ActivityManager.TaskDescription (
                        getString (R.string.app_name),
                        BitmapFactory.decodeResource (getResources (),
                                R.drawable.ic_launcher),
                        getResources ().getColor (R.color.appTheme)));
            }
        }

        this.notificationManager = (NotificationManager) getSystemService (NOTIFICATION_SERVICE);

        this.notificationManager.cancel (notificationId);
        errorCollector = "";
        this.scriptHost = new RhinoScriptEngine (this);
        // The compile preference chooses between a caching, compiling context factory and an
        // interpreting one. Every option is applied before initialize.
        this.scriptHost.setContextFactory (will_compile ? this.scriptHost
                .createCacheContextFactory () : this.scriptHost
                .createInterpretingContextFactory ());
        this.scriptHost.setOptimizationLevel (optimization_level);
        if (strict_mode)
            this.scriptHost.setOption ("STRICT_MODE", true);
        if (debugging)
            this.scriptHost.enableDebugger ();
        if (file_access_dlg)
        {
            this.scriptHost.setWrapped (true);
        }

        // The engine is initialized before the error handler is installed, and both happen before
        // init evaluates any script.
        scriptHost.initialize ();
        this.scriptHost.setErrorHandler (new ScriptOutputListener (this));
        setTitle ("");
        // Script loading happens before super.onCreate, so the script's top-level code and
        // onPreCreate run first. Its onCreate runs after super and can set the content view.
        init ();
        super.onCreate (savedInstanceState);
        scriptHost.callFunction ("onCreate", new Object[] {scriptSavedInstanceState});
    }

    @Override
    protected void onDestroy ()
    {
        scriptHost.callFunction ("onDestroy", new Object[0]);
        super.onDestroy ();
        // Ending the process after super.onDestroy means no script state or static state survives
        // into the next launch.
        System.exit (0);
    }

    @Override
    public boolean onGenericMotionEvent (MotionEvent event)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onGenericMotionEvent", new Object[] {event}));
        if (!retval)
            retval = super.onGenericMotionEvent (event);
        return retval;
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onKeyDown", new Object[] {keyCode, event}));
        if (!retval)
            retval = super.onKeyDown (keyCode, event);
        return retval;
    }

    @Override
    public boolean onKeyLongPress (int keyCode, KeyEvent event)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onKeyLongPress", new Object[] {keyCode, event}));
        if (!retval)
            retval = super.onKeyLongPress (keyCode, event);
        return retval;
    }

    @Override
    public boolean onKeyMultiple (int keyCode, int repeatCount, KeyEvent event)
    {
        // repeatCount is passed to the script with the key code, in the same order as in the
        // framework signature.
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onKeyMultiple", new Object[] {keyCode, repeatCount, event}));
        if (!retval)
            retval = super.onKeyMultiple (keyCode, repeatCount, event);
        return retval;
    }

    @Override
    public boolean onKeyShortcut (int keyCode, KeyEvent event)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onKeyShortcut", new Object[] {keyCode, event}));
        if (!retval)
            retval = super.onKeyShortcut (keyCode, event);
        return retval;
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onKeyUp", new Object[] {keyCode, event}));
        if (!retval)
            retval = super.onKeyUp (keyCode, event);
        return retval;
    }

    @Override
    public void onLowMemory ()
    {
        super.onLowMemory ();
        scriptHost.callFunction ("onLowMemory", new Object[0]);
    }

    @Override
    public boolean onMenuItemSelected (int featureId, MenuItem item)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onMenuItemSelected", new Object[] {featureId, item}));
        if (!retval)
            retval = super.onMenuItemSelected (featureId, item);
        return retval;
    }

    @Override
    public boolean onMenuOpened (int featureId, Menu menu)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onMenuOpened", new Object[] {featureId, menu}));
        if (!retval)
            retval = super.onMenuOpened (featureId, menu);
        return retval;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        // Unlike the other boolean forwards, this checks null itself; a truthy result returns true
        // without calling super.
        Object o = scriptHost.callFunction (
                "onOptionsItemSelected", new Object[] {item});
        boolean retval;
        if (o== null || ((boolean) Context.toBoolean (o)) == false) {
            retval = super.onOptionsItemSelected (item);
        }
        else {
            retval = true;
        }
            return retval;
    }

    @Override
    public void onOptionsMenuClosed (Menu menu)
    {
        scriptHost.callFunction ("onOptionsMenuClosed", new Object[] {menu});
        super.onOptionsMenuClosed (menu);
    }

    @Override
    protected void onPause ()
    {
        scriptHost.callFunction ("onPause", new Object[0]);
        super.onPause ();
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu)
    {
        // Same rule as onOptionsItemSelected: super prepares the menu only when the script returns
        // null or a falsy value.
        Object o = scriptHost.callFunction ("onPrepareOptionsMenu", new Object[] {menu});
        boolean retval;
        if (o == null || ( (boolean)Context.toBoolean (o)) ==false )
            retval = super.onPrepareOptionsMenu (menu);
        else retval = true;

        return retval;
    }

    @Override
    protected void onRestart ()
    {
        super.onRestart ();
        scriptHost.callFunction ("onRestart", new Object[0]);
    }

    @Override
    protected void onResume ()
    {
        super.onResume ();
        scriptHost.callFunction ("onResume", new Object[0]);
    }

    @Override
    protected void onStart ()
    {
        super.onStart ();
        scriptHost.callFunction ("onStart", new Object[0]);
    }

    @Override
    protected void onStop ()
    {
        // onStop and onPause notify the script before super, while onStart, onResume and onRestart
        // notify it after super.
        scriptHost.callFunction ("onStop", new Object[0]);
        super.onStop ();
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onTouchEvent", new Object[] {event}));
        if (!retval)
            retval = super.onTouchEvent (event);
        return retval;
    }

    @Override
    public boolean onTrackballEvent (MotionEvent event)
    {
        boolean retval = (boolean) Context.toBoolean (scriptHost.callFunction (
                "onTrackballEvent", new Object[] {event}));
        if (!retval)
            retval = super.onTrackballEvent (event);
        return retval;
    }

    @Override
    public void onUserInteraction ()
    {
        super.onUserInteraction ();
        scriptHost.callFunction ("onUserInteraction", new Object[0]);
    }

    /**
     * The last toast shown, so that a new message replaces it rather than waiting in the queue.
     */
    Toast lastToast = null;

    public void toast (String msg)
    {
        if (lastToast != null)
            lastToast.cancel ();
        // The application context keeps the toast from holding a reference to this activity.
        lastToast = Toast.makeText (getApplicationContext (), msg,
                Toast.LENGTH_LONG);
        lastToast.show ();
    }

}
