/*
 * Reports errors from a ScriptActivity2 run and keeps state on that activity across calls. Each
 * callback appends the error text to errorCollector and shows a notification carrying everything
 * collected so far. It toasts only the first error, broadcasts an ACTION_ERROR_MESSAGE intent with
 * the error's line number, then increments error_count.
 */
package com.synolix.jascriptapp;

import android.content.Intent;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

class ScriptOutputListener implements ScriptErrorHandler {

	private final ScriptActivity2 activity;

	ScriptOutputListener(ScriptActivity2 cact) {
		activity = cact;
	}

	@Override
	public void onEcmaError(EcmaError err) {
		// Each error adds its text and a blank line, so the notification detail grows with every
		// error of the run.
		activity.errorCollector += err.toString() + "\n\n";
		Dimens.showErrorNotification(activity, err.getName(), err.getLocalizedMessage(), activity.errorCollector, 1235);
		// This check runs before the increment at the end of the method, so only the first error
		// is toasted.
		if (activity.error_count == 0)
			activity.toast(err.getMessage());
		Intent errorIntent = new Intent("ACTION_ERROR_MESSAGE");
		errorIntent.putExtra("line", err.lineNumber());
		// The pos extra of the intent that started the activity is copied only when that intent
		// carries one.
		if (activity.getIntent().hasExtra("pos"))
			errorIntent.putExtra("pos", activity.getIntent().getExtras().getInt("pos"));
		activity.sendBroadcast(errorIntent);
		activity.error_count++;
	}

	@Override
	public void onEvaluatorException(EvaluatorException err) {
		activity.errorCollector += err.toString() + "\n\n";
		Dimens.showErrorNotification(activity, "Syntax Error", err.getLocalizedMessage(), activity.errorCollector, 1235);
		if (activity.error_count == 0)
			activity.toast(err.getMessage());
		Intent errorIntent = new Intent("ACTION_ERROR_MESSAGE");
		errorIntent.putExtra("line", err.lineNumber());
		if (activity.getIntent().hasExtra("pos"))
			errorIntent.putExtra("pos", activity.getIntent().getExtras().getInt("pos"));
		activity.sendBroadcast(errorIntent);
		activity.error_count++;
	}

	@Override
	public void onJavaScriptException(JavaScriptException err) {
		activity.errorCollector += err.toString() + "\n\n";
		Dimens.showErrorNotification(activity, "JavaScript Exception", err.getLocalizedMessage(), activity.errorCollector, 1235);
		if (activity.error_count == 0)
			activity.toast(err.getMessage());
		Intent errorIntent = new Intent("ACTION_ERROR_MESSAGE");
		errorIntent.putExtra("line", err.lineNumber());
		if (activity.getIntent().hasExtra("pos"))
			errorIntent.putExtra("pos", activity.getIntent().getExtras().getInt("pos"));
		activity.sendBroadcast(errorIntent);
		activity.error_count++;
	}

}
