/*
 * Reports errors from scripts run by a ScriptActivity3. Each of the three Rhino error callbacks
 * first toasts the error message on the activity. It then passes a title, the localized message,
 * the full toString text and the constant 7447 to Dimens.showErrorNotification.
 */
package com.synolix.jascriptapp;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

class Activity3Listener implements ScriptErrorHandler {

	private final ScriptActivity3 activity;

	Activity3Listener(ScriptActivity3 cact) {
		activity = cact;
	}

	@Override
	public void onEcmaError(EcmaError err) {
		activity.toast(err.getMessage());
		// An EcmaError supplies its own name as the title, while the other two callbacks use fixed
		// titles.
		Dimens.showErrorNotification(activity, err.getName(), err.getLocalizedMessage(), err.toString(), 7447);
	}

	@Override
	public void onEvaluatorException(EvaluatorException err) {
		activity.toast(err.getMessage());
		Dimens.showErrorNotification(activity, "Syntax Error", err.getLocalizedMessage(), err.toString(), 7447);
	}

	@Override
	public void onJavaScriptException(JavaScriptException err) {
		activity.toast(err.getMessage());
		Dimens.showErrorNotification(activity, "JavaScript Exception", err.getLocalizedMessage(), err.toString(), 7447);
	}

}
