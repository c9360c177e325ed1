package com.synolix.jascriptapp.web;

import android.webkit.ValueCallback;

class ResultCallback implements ValueCallback<String> {

	WebFuncs funcs;
	ResultCallback(WebFuncs funcs) {
		this.funcs = funcs;
	}

	@Override
	public void onReceiveValue(String value) {
		
		// A string result arrives as a quoted JSON value, so the outer quotes are stripped. For
		// example, "hi" with quotes becomes hi, while null, numbers and booleans stay as they are.
		value = value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
		value = WebFuncs.unescapeString(value);
		if (funcs.fc != null) {
			funcs.fc.onReceiveResult(value, null);
		}
		
		// The WebView is destroyed after the first result, so each instance delivers one result.
		funcs.destroy();
	}
}
