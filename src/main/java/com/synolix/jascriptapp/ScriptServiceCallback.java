/*
 * Handles script errors inside ScriptService. Each of the three callbacks pops up the error
 * message using the service's application context, then calls stopSelf, so every script error ends
 * the service.
 */
package com.synolix.jascriptapp;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

class ScriptServiceCallback implements ScriptErrorHandler {

	private final ScriptService service;

	ScriptServiceCallback(ScriptService csrv) {
		service = csrv;
	}

	@Override
	public void onEcmaError(EcmaError err) {
		Utils.popup(service.getApplicationContext(), err.getMessage());
		service.stopSelf();
	}

	@Override
	public void onEvaluatorException(EvaluatorException err) {
		Utils.popup(service.getApplicationContext(), err.getMessage());
		service.stopSelf();
	}

	@Override
	public void onJavaScriptException(JavaScriptException err) {
		Utils.popup(service.getApplicationContext(), err.getMessage());
		service.stopSelf();
	}

}
