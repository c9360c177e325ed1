/*
 * Hosts a BeanShell script as an activity. onCreate builds the interpreter with a dex-producing
 * class loader, exposes the activity to the script as "ctx", and then runs one script, chosen from
 * the launching intent. The overridden get*Method hooks call script-defined methods by name, and
 * evaluation errors go to showError.
 */
package com.synolix.jascriptapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.Primitive;
import bsh.UtilEvalError;
import bsh.XThis;

import java.io.File;
import java.io.IOException;

public class BeanShellActivity extends ScriptActivityBase {
  Interpreter interpreter;
  XThis thisObject;

  String errorLog;
  /**
   * Passed as the dialog id to ScriptBridge.showErrorDialog.
   */
  int errorDialogId = 65756;

  private void loadSource(String filename) {
    try {
      interpreter.source(filename);
    } catch (IOException e) {
      // The IOException and general Exception branches do the same thing: file and script errors
      // both end in showError.
      showError(e);
    } catch (Exception e) {
      showError(e);
    }
  }

  private void evalScript(String script) {
    try {
      interpreter.eval(script);
    } catch (Exception e) {
      showError(e);
    }
  }

  public void showError(final Exception e) {
    // Only the first error is shown, because errorLog is no longer empty after it.
    if (errorLog.equals("")) {
      errorLog =
          new StringBuffer().append(errorLog).append(new StringBuffer().append(e.getMessage()).append("\n\n").toString()).toString();

      ScriptBridge.showErrorDialog(BeanShellActivity.this, "Eval Error", e.getLocalizedMessage(), errorLog, errorDialogId);

      Utils.toast(this, e.getMessage());
    }
  }

  @Override
  protected boolean getBooleanMethod(String methodName, Object[] args) {
    Primitive result = null;
    try {
      if (ScriptBridge.hasMethod(methodName, args, interpreter.getNameSpace())) {
        // The script's return value is cast to Primitive, so the method must return a BeanShell
        // primitive such as a boolean.
        result = (Primitive) interpreter.getNameSpace().invokeMethod(methodName, args, interpreter);

      }
      if (result != null) {
        return result.booleanValue();
      }
    } catch (UtilEvalError e) {
      e.printStackTrace();
    } catch (EvalError e) {
      showError(e);
      return false;
    }
    return false;
  }

  @Override
  protected Object getMethod(String methodName, Object[] args) {
    try {

      if (ScriptBridge.hasMethod(methodName, args, interpreter.getNameSpace())) {
        // Called through the XThis wrapper, and unwrap turns a BeanShell Primitive into its plain
        // Java value.
        return Primitive.unwrap(thisObject.invokeMethod(methodName, args));
      }
    } catch (EvalError e) {
      showError(e);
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
      return;

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceSate) {

    // errorLog must be set before anything that may call showError, which reads it.
    errorLog = "";
    new CrashHandlerInstaller(this, this.getMainLooper().getThread());
    this.setTheme(android.R.style.Theme_DeviceDefault);
    interpreter = new Interpreter();
    // Made after the interpreter so it shares the interpreter's global namespace, which hasMethod
    // also checks.
    thisObject = new XThis(interpreter.getNameSpace(), interpreter);
    ClassLoader loader = ScriptBridge.createClassLoader(this);
    // Installed before any script runs so classes the script generates are resolved through this
    // loader.
    interpreter.getClassManager().setClassLoader(loader);
    try {
      interpreter.set("ctx", this);
    } catch (EvalError e) {
      showError(e);
    }
    Intent lastIntent = getIntent();
    File file;

    Bundle extras = lastIntent.getExtras();
    String action = lastIntent.getAction();

    String textStream = lastIntent.getStringExtra(Intent.EXTRA_TEXT);
    Uri dataStream = lastIntent.getData();
    // Order of choice: shared text, then a data URI path, then a "path" extra. With none of them
    // the activity finishes.
    if (textStream != null && Intent.ACTION_SEND.equals(action)) {
      // hasExtra is checked first, so getExtras() is not null when "source" is read. Shared text
      // from any other source is ignored without finishing.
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

    // super.onCreate runs after the script, so the script has already been loaded when the base
    // class setup starts.
    super.onCreate(savedInstanceSate);
  }

}
