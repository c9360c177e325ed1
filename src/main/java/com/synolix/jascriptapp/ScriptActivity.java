package com.synolix.jascriptapp;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Wrapper;

/**
 * Runs a script app: the editor's text (EditTabs), a data Uri or a "path" extra. The script's
 * functions receive the activity's callbacks; errors go to ScriptEventListener (id 6337).
 */
public class ScriptActivity extends ScriptActivityBase {
	RhinoScriptEngine scriptEngine;
	private String scriptPath;
	private Toast currentToast;

	public static String readFile(String path) {
		try {
			return Utils.readFile(new File(path));
		} catch (IOException e) {
			return "";
		}
	}

	private String readScriptFile(String path) {
		try {
			return Utils.readFile(new File(path));
		} catch (IOException e) {
			toast(e.toString());
			finish();
			return null;
		}
	}

	public static String readAssetFile(android.content.Context context, String name) {
		try {
			return Utils.readAssetFile(context, name);
		} catch (IOException e) {
			return "";
		}
	}

	public void toast(String message) {
		if (currentToast != null)
			currentToast.cancel();
		currentToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
		currentToast.show();
	}

	ScriptErrorHandler createErrorHandler() {
		return new ScriptEventListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		new CrashHandlerInstaller(this, getMainLooper().getThread());
		setTheme(android.R.style.Theme_DeviceDefault);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(6337);
		scriptEngine = new RhinoScriptEngine(this);
		scriptEngine.setContextFactory(sp.getBoolean("compile", false) ? scriptEngine.createCacheContextFactory() : scriptEngine.createInterpretingContextFactory());
		scriptEngine.setOptimizationLevel(Integer.valueOf(sp.getString("optimization", "-1")));
		if (sp.getBoolean("strict_mode", false))
			scriptEngine.setOption("STRICT_MODE", true);
		if (sp.getBoolean("debugging", false))
			scriptEngine.enableDebugger();
		scriptEngine.initialize();
		scriptEngine.setErrorHandler(createErrorHandler());
		if (sp.getBoolean("includestandardlib", true))
			scriptEngine.setScriptSuffix(readAssetFile(this, "init"));
		Intent intent = getIntent();
		String text = intent.getStringExtra(Intent.EXTRA_TEXT);
		scriptPath = "";
		if (text != null && Intent.ACTION_SEND.equals(intent.getAction()) && "EditTabs".equals(intent.getStringExtra("source"))) {
			if (intent.hasExtra("url"))
				scriptPath = intent.getStringExtra("url");
		} else if (intent.getData() != null) {
			scriptPath = new File(intent.getData().getPath()).getAbsolutePath();
			text = readScriptFile(scriptPath);
		} else if (intent.hasExtra("path")) {
			scriptPath = new File(intent.getStringExtra("path")).getAbsolutePath();
			text = readScriptFile(scriptPath);
		} else {
			text = null;
			finish();
		}
		if (text != null) {
			scriptEngine.evaluate(text, getClass().getSimpleName());
			scriptEngine.callFunction("onPreCreate", new Object[] {savedInstanceState});
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected boolean getBooleanMethod(String methodName, Object[] args) {
		return Context.toBoolean(scriptEngine.callFunction(methodName, args));
	}

	@Override
	protected Object getMethod(String methodName, Object[] args) {
		Object result = scriptEngine.callFunction(methodName, args);
		return result instanceof Wrapper ? ((Wrapper) result).unwrap() : result;
	}

	@Override
	protected void getVoidMethod(String methodName, Object[] args) {
		scriptEngine.callFunction(methodName, args);
	}
}
