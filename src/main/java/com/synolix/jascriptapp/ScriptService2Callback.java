/*
 * Handles script errors inside ScriptService2. Each callback only pops up the error message using
 * the service's application context; nothing here stops the service.
 */
package com.synolix.jascriptapp;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

class ScriptService2Callback implements ScriptErrorHandler {

	private final ScriptService2 service;

	ScriptService2Callback(ScriptService2 csrv) {
		service = csrv;
	}

	@Override
	public void onEcmaError(EcmaError err) {
		Utils.popup(service.getApplicationContext(), err.getMessage());
	}

	@Override
	public void onEvaluatorException(EvaluatorException err) {
		Utils.popup(service.getApplicationContext(), err.getMessage());
	}

	@Override
	public void onJavaScriptException(JavaScriptException err) {
		Utils.popup(service.getApplicationContext(), err.getMessage());
	}

}
