/*
 * Reports errors from scripts run by a ScriptActivity1. Each Rhino error callback toasts the
 * message on the activity. It then passes a title, the localized message, the full toString text
 * and the constant 6337 to Dimens.showErrorNotification.
 */
package com.synolix.jascriptapp;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

class ActivityListener implements ScriptErrorHandler {

	private final ScriptActivity1 activity;

	ActivityListener(ScriptActivity1 cact) {
		activity = cact;
	}

	@Override
	public void onEcmaError(EcmaError err) {
		activity.toast(err.getMessage());
		// The title comes from the EcmaError's own name; the other callbacks use fixed titles.
		Dimens.showErrorNotification(activity, err.getName(), err.getLocalizedMessage(), err.toString(), 6337);
	}

	@Override
	public void onEvaluatorException(EvaluatorException err) {
		activity.toast(err.getMessage());
		Dimens.showErrorNotification(activity, "Syntax Error", err.getLocalizedMessage(), err.toString(), 6337);
	}

	@Override
	public void onJavaScriptException(JavaScriptException err) {
		activity.toast(err.getMessage());
		Dimens.showErrorNotification(activity, "JavaScript Exception", err.getLocalizedMessage(), err.toString(), 6337);
	}

}
