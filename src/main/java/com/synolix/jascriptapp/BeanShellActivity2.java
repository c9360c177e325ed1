/*
 * Runs a BeanShell script as an activity, like the first host, and adds a strict-Java option read
 * from preferences, a debug logcat overlay and error broadcasts. onCreate configures the
 * interpreter and then calls handleIntent, which picks one script source. Failures go to both the
 * error dialog and a single "ACTION_ERROR_MESSAGE" broadcast carrying the line, source file and
 * any "pos" extra. That broadcast happens at most once per instance, because both broadcast
 * methods share errorReported. onDestroy ends the whole process.
 */
package com.synolix.jascriptapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.Primitive;
import bsh.UtilEvalError;
import bsh.XThis;

import java.io.File;
import java.io.IOException;

public class BeanShellActivity2 extends ScriptActivityBase {

  Interpreter interpreter;
  XThis thisObject;
  String errorLog;

  String scriptName;
  int errorDialogId = 65756;
  /**
   * Shared by broadcastEvalError and broadcastScriptError, so only the first error of either kind
   * is broadcast.
   */
  boolean errorReported;

  private void handleIntent() {
    Intent lastIntent = getIntent();
    File file;

    Bundle extras = lastIntent.getExtras();
    String action = lastIntent.getAction();

    String textStream = lastIntent.getStringExtra(Intent.EXTRA_TEXT);
    Uri dataStream = lastIntent.getData();
    boolean isSaved = lastIntent.getBooleanExtra("isSaved", false);
    // The overlay is opened before the script loads, so log output from the start of the script
    // can reach it.
    if (lastIntent.hasExtra("mode") && getIntent().getExtras().getString("mode").equals("debug")) {
      showLogOverlay();
    }

    // A saved script is loaded from its "url" path and takes priority over shared text, a data URI
    // or a "path" extra.
    if (isSaved && lastIntent.hasExtra("url")) {
      String path = getIntent().getExtras().getString("url");
      loadSource(path);
    } else if (textStream != null && Intent.ACTION_SEND.equals(action)) {

      // Shared text runs only when it comes from "EditTabs". Otherwise nothing runs and the
      // activity stays open.
      if (lastIntent.hasExtra("source") && getIntent().getExtras().getString("source").equals("EditTabs")) {
        String url = null;
        if (lastIntent.hasExtra("url")) {
          url = getIntent().getExtras().getString("url");
        }

        evalScript(textStream);
      }
    } else if (dataStream != null) {
      file = new File(dataStream.getPath());
      String path = file.getAbsolutePath();

      loadSource(path);
    } else if (extras != null) {
      file = new File(extras.getString("path"));
      loadSource(file.getAbsolutePath());
    } else {
      this.finish();
    }

  }

  /**
   * Used for errors raised while calling script methods, where the real failure may be wrapped
   * inside another EvalError.
   */
  private void broadcastEvalError(EvalError e) {
    if (errorReported) {
      return;
    }
    Throwable cause = e.getCause();
    EvalError target = null;

    // prefer a nested EvalError as the source of line and file information
    if (cause != null && cause instanceof EvalError) {
      target = (EvalError) cause;
    } else {
      target = e;
    }

    // The toast shows the cause's message even when the cause is not an EvalError, while the line
    // and file still come from target.
    if (cause != null) {
      Utils.toast(this, cause.getMessage());
    } else {
      Utils.toast(this, target.getMessage());
    }

    Intent intent = new Intent("ACTION_ERROR_MESSAGE");

    intent.putExtra("line", target.getErrorLineNumber());

    intent.putExtra("source", target.getErrorSourceFile());

    // "pos" is copied from the launching intent so the receiver can match the error to the script
    // that was launched.
    if (this.getIntent().hasExtra("pos")) {
      intent.putExtra("pos", this.getIntent().getExtras().getInt("pos"));

    }
    sendBroadcast(intent);
    this.errorReported = true;
  }

  private void showError(final Exception e) {
    // As in the other host, only the first error is logged and shown in a dialog.
    if (errorLog.equals("")) {
      errorLog =
          new StringBuffer().append(errorLog).append(new StringBuffer().append(e.getMessage()).append("\n\n").toString()).toString();

      ScriptBridge.showErrorDialog(this, "Beanshell Evaluation Error", e.getLocalizedMessage(), errorLog, errorDialogId);
    }

  }

  private void loadSource(String filename) {
    try {
      interpreter.source(filename);
    } catch (IOException e) {
      showError(e);
    } catch (EvalError e) {
      showError(e);
      broadcastScriptError(e);
    }
  }

  private void showLogOverlay() {
    int mScreenW = getWindowManager().getDefaultDisplay().getWidth();
    int mScreenH = getWindowManager().getDefaultDisplay().getHeight();

    TextView log = new TextView(this);

    log.setTextSize(12);
    log.setPadding(15, 20, 15, 20);
    log.setBackgroundColor(Color.parseColor("#88000000"));

    WindowManager wm = (WindowManager) getSystemService("window");

    WindowManager.LayoutParams params =
        new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSPARENT);

    params.gravity = Gravity.LEFT | Gravity.TOP;

    params.x = 0;
    params.y = 0;
    // The overlay takes two thirds of the screen width, for example 720 px on a 1080 px screen,
    // and wraps its height.
    params.width = mScreenW * 2 / 3;
    // This replaces the constructor flags, so the overlay is neither focusable nor touchable and
    // touches pass through to the activity.
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

    wm.addView(log, params);

    try {
      // Clears the log buffer so the overlay starts empty. If the command cannot start, the error
      // is ignored and the overlay still opens.
      new ProcessBuilder().command("logcat", "-c").redirectErrorStream(true).start();
    } catch (IOException e) {
    }

    // The TextView is handed to LogCatUpdater, which runs on its own thread so the UI thread is
    // not blocked.
    Thread logcat = new Thread(new LogCatUpdater(this, log));

    logcat.start();
  }

  /**
   * Used for errors raised while loading or evaluating a script. It reads the line and file from
   * the error itself.
   */
  private void broadcastScriptError(EvalError e) {
    if (errorReported) {
      return;
    }
    Utils.toast(this, e.getMessage());

    Intent intent = new Intent("ACTION_ERROR_MESSAGE");

    intent.putExtra("line", e.getErrorLineNumber());

    intent.putExtra("source", e.getErrorSourceFile());

    if (this.getIntent().hasExtra("pos")) {
      intent.putExtra("pos", this.getIntent().getExtras().getInt("pos"));
    }
    sendBroadcast(intent);
    this.errorReported = true;
  }

  private void evalScript(String script) {
    try {
      interpreter.eval(script);
    } catch (EvalError e) {
      showError(e);
      broadcastScriptError(e);
    }
  }

  @Override
  protected boolean getBooleanMethod(String methodName, Object[] args) {
    Primitive result = null;
    try {
      if (ScriptBridge.hasMethod(methodName, args, interpreter.getNameSpace())) {
        // The result must be a BeanShell Primitive. Null or a missing method gives false.
        result = (Primitive) interpreter.getNameSpace().invokeMethod(methodName, args, interpreter);

      }
      if (result != null) {
        return result.booleanValue();
      }
    } catch (UtilEvalError e) {
      e.printStackTrace();
    } catch (EvalError e) {
      showError(e);
      // The dialog is shown first and then the broadcast is sent, and both guards keep either from
      // repeating.
      broadcastEvalError(e);
      return false;
    }
    return false;
  }

  @Override
  protected Object getMethod(String methodName, Object[] args) {
    try {

      if (ScriptBridge.hasMethod(methodName, args, interpreter.getNameSpace())) {
        // The result is unwrapped through XThis so callers get a plain Java value, or null.
        return Primitive.unwrap(thisObject.invokeMethod(methodName, args));
      }
    } catch (EvalError e) {
      showError(e);
      broadcastEvalError(e);
      return null;
    }
    return null;
  }

  @Override
  protected void getVoidMethod(String methodName, Object[] args) {
    try {
      if (ScriptBridge.hasMethod(methodName, args, interpreter.getNameSpace())) {
        interpreter.getNameSpace().invokeMethod(methodName, args, interpreter);
        return;
      }
    } catch (EvalError e) {

      showError(e);
      broadcastEvalError(e);
      return;

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceSate) {
    // Reads the app's default shared preferences file, named after the package with "_preferences"
    // appended.
    SharedPreferences settings = getSharedPreferences((new StringBuffer().append(getPackageName()).append("_preferences").toString()), 0);
    boolean dark_theme = settings.getBoolean("apptheme", false);
    boolean bean_strict = settings.getBoolean("bean_strict_mode", false);

    new CrashHandlerInstaller(this, this.getMainLooper().getThread());

    this.setTheme(android.R.style.Theme_DeviceDefault);
    errorLog = "";
    interpreter = new Interpreter();

    // Strict Java must be set before any script is evaluated, or earlier code would run in loose
    // mode.
    if (bean_strict) {
      interpreter.setStrictJava(true);
    }

    thisObject = new XThis(interpreter.getNameSpace(), interpreter);
    ClassLoader loader = ScriptBridge.createClassLoader(this);
    // The class loader is installed before handleIntent so the script's generated classes load
    // through it.
    interpreter.getClassManager().setClassLoader(loader);

    try {
      interpreter.set("ctx", this);
    } catch (EvalError e) {
      showError(e);
    }
    // handleIntent needs errorLog, the interpreter and "ctx" to be ready, so it runs last before
    // super.onCreate.
    handleIntent();

    super.onCreate(savedInstanceSate);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Ends the process once the activity is destroyed, which also stops the logcat thread.
    System.exit(0);
  }
}
