package com.synolix.jascriptapp;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;

/**
 * Evaluates the holder's script, between its prefix and suffix, in the script engine's scope.
 */
class ScriptEvaluator implements ContextAction {
    private final RhinoScriptEngine holder;
	private final String sourceName;
	
	/**
	 * Creates an action that will evaluate the script held by <code>holder</code>
	 * in the script engine's scope.
	 * @param holder The holder of the script that the created ContextAction is
	 *               to use when it is executed.
	 * @param sourceName The name of the source (JavaScript code) that will get
	 *                   included on all debugger location information.
	 */
	ScriptEvaluator(RhinoScriptEngine holder, String sourceName) {
	    this.holder = holder;
	    this.sourceName = sourceName;
	}

	/**
	 * Evaluates the script in the script engine's scope.
	 *
	 * @param context A JavaScript context that the current thread has entered.
	 */
	@Override
	public Object run(Context context) {
		// Cleared before every run so a value set during an earlier run does not carry over.
		RhinoScriptEngine.stopped = false;
		// The prefix and suffix sit on their own lines and numbering starts at 0. A one-line
		// prefix puts the script's first line at 1.
		return context.evaluateString(RhinoScriptEngine.scope,
				holder.scriptPrefix + "\n" + holder.scriptSource + "\n" + holder.scriptSuffix,
				sourceName, 0, null);
	}

}
