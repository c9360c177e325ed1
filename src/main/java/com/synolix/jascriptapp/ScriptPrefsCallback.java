/*
 * Reports errors from scripts run by a ScriptPrefs screen. Each Rhino error callback toasts the
 * message on it. It then passes a title, the localized message, the full toString text and the
 * constant 1236 to Dimens.showErrorNotification.
 */
package com.synolix.jascriptapp;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

class ScriptPrefsCallback implements ScriptErrorHandler {

	private final ScriptPrefs prefs;

	ScriptPrefsCallback(ScriptPrefs cpref) {
		prefs = cpref;
	}

	@Override
	public void onEcmaError(EcmaError err) {
		prefs.toast(err.getMessage());
		// The title comes from the EcmaError's own name; the other callbacks use fixed titles.
		Dimens.showErrorNotification(prefs, err.getName(), err.getLocalizedMessage(), err.toString(), 1236);
	}

	@Override
	public void onEvaluatorException(EvaluatorException err) {
		prefs.toast(err.getMessage());
		Dimens.showErrorNotification(prefs, "Syntax Error", err.getLocalizedMessage(), err.toString(), 1236);
	}

	@Override
	public void onJavaScriptException(JavaScriptException err) {
		prefs.toast(err.getMessage());
		Dimens.showErrorNotification(prefs, "JavaScript Exception", err.getLocalizedMessage(), err.toString(), 1236);
	}

}
