/*
 * Runs a script in the WebView on the UI thread, handing its result to the callback; skips when no
 * WebView exists yet.
 */
package com.synolix.jascriptapp.web;

import android.webkit.ValueCallback;

class JsEvaluator implements Runnable {

	String script;
	ValueCallback callback;
	WebFuncs funcs;
	JsEvaluator(WebFuncs f, String script, ValueCallback callback) {
		funcs = f;
		this.script = script;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (funcs.wb != null) {
			funcs.wb.evaluateJavascript(script, callback);
		}
	}
}
