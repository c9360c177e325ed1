/*
 * Reports script failures from the accessibility service's Rhino engine. Each of the three
 * exception kinds is shown twice: as a toast through the owning service, and as an error
 * notification built by Dimens.showErrorNotification. The service attaches this handler to its
 * engine in onCreate, so owner is always the service that created it.
 */
package com.synolix.jascriptapp.services;

import com.synolix.jascriptapp.Dimens;
import com.synolix.jascriptapp.ScriptErrorHandler;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

class JASAccessibilityErrorHandler implements ScriptErrorHandler
{
	private final JASAccessibilityService owner;

	JASAccessibilityErrorHandler(JASAccessibilityService service)
	{
		owner = service;
	}

	@Override
	public void onJavaScriptException(JavaScriptException jse)
	{
		owner.toast(jse.getMessage());
		// Each error kind passes its own id, 7776 here and 7778 and 7777 below, with the
		// exception's toString as the detail text.
		Dimens.showErrorNotification(owner, "JavaScript Exception", jse.getLocalizedMessage(), jse.toString(), 7776);
	}

	@Override
	public void onEvaluatorException(EvaluatorException ee)
	{
		owner.toast(ee.getMessage());
		Dimens.showErrorNotification(owner, "Syntax Error", ee.getLocalizedMessage(), ee.toString(), 7778);
	}

	@Override
	public void onEcmaError(EcmaError ee)
	{
		owner.toast(ee.getMessage());
		// For ECMA errors the error's own name becomes the notification title instead of a fixed
		// string.
		Dimens.showErrorNotification(owner, ee.getName(), ee.getLocalizedMessage(), ee.toString(), 7777);
	}
}
