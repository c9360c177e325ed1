package com.synolix.jascriptapp;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.debug.DebugFrame;
import org.mozilla.javascript.debug.DebuggableScript;

/**
 * Represent a single script i.e., it defines the behaviour on a per script or
 * function basis, call enter, exit etc.
 */
class ScriptDebugFrame implements DebugFrame {

	private final RhinoScriptEngine runner;
	private Context context;
	private DebuggableScript script;

	public ScriptDebugFrame(RhinoScriptEngine runner, Context context, DebuggableScript script) {
		this.runner = runner;
		this.context = context;
		this.script = script;
	}

	/**
	 * How many lines of code does some text/script contain? We use this to
	 * offset our script i.e., show the debugger accurate figures for the
	 * current line number being executed.
	 * 
	 * @param codeString
	 *            The string for which we'll count how many lines it has.
	 * @return integer count of the code string.
	 */
	private int countLines(String codeString) {
		// Returns newline count plus one: "" is 1 line, "a\nb" is 2, and a trailing newline adds
		// an empty line.
		int lines = 0;
		int index = 0;

		for (;;) {
			index = codeString.indexOf("\n", index); // find newline character

			if (index != -1) { // If found, keep counting
				index++;
				lines++;
			} else { // If not found, break; we are done
				break;
			}
		}
		return lines + 1;

	}

	/**
	 * We encountered a break point statement (<code>debugger;</code>).
	 * 
	 * @param context
	 *            The current script's JavaScript context.
	 */
	@Override
	public void onDebuggerStatement(Context context) {
		// Statements reach the window only when optimizeScope is set and retainScope is not,
		// whereas onLineChange needs retainScope, so the two paths never report together.
		if (RhinoScriptEngine.optimizeScope && !RhinoScriptEngine.retainScope) {
			this.runner.debuggerWindow.onStatement(context, this.runner.scriptSource, this.runner.globalScope, this.runner.returnScope, script);
		}
	}

	/**
	 * Current context, scope and function about to be entered.
	 * 
	 * @param context
	 *            Current script's JavaScript context.
	 * @param activation
	 *            The current context i.e., a sub-scope or function.
	 * @param thisObject
	 *            The object the script's keyword refers to.
	 * @param args
	 *            List of arguments passed to sub-scope via callee function.
	 */
	public void onEnter(Context context, Scriptable activation,
			Scriptable thisObject, Object[] args) {
		// Each entered frame pushes its activation. globalScope tracks the innermost frame, and
		// returnScope holds the scope from before entry.
		runner.returnScope = runner.getScope();
		runner.globalScope = activation;
		runner.pendingScripts.add(activation);
	}

	/**
	 * Not used.
	 * 
	 * @param context
	 *            The current script's JavaScript context.
	 * @param ex
	 *            The error instance passed from the running script.
	 */
	public void onExceptionThrown(Context context, Throwable ex) {
	}

	/**
	 * On a script finish, set the current scope back to the previous one.
	 * 
	 * @param context
	 *            The current script's JavaScript context.
	 * @param byThrow
	 *            Whether the function exited by throwing.
	 * @param resultValue
	 *            The object value representing the result qof the executed
	 *            function.
	 */
	public void onExit(Context context, boolean byThrow, Object resultValue) {
		// The last entry is never popped, so the outermost scope stays in pendingScripts and
		// globalScope after it exits. Exits by throw are handled the same as returns.
		if (runner.pendingScripts.size() > 1) {
			// Set the current global to the current scripts scope.
			runner.globalScope = (Scriptable) runner.pendingScripts.get(runner.pendingScripts
					.size() - 2);
			runner.pendingScripts.remove(runner.pendingScripts.size() - 1);
		}

	}

	/**
	 * On a line change, update the debug window with the valid info.
	 * 
	 * @param context
	 *            The current script's JavaScript context instance.
	 * @param lineNumber
	 *            The line number of the current script being executed.
	 */
	public void onLineChange(Context context, int lineNumber) {

		if ((RhinoScriptEngine.retainScope)
				&& (lineNumber >= countLines(this.runner.scriptPrefix))
				&& (lineNumber < countLines(this.runner.scriptPrefix)
						+ countLines(this.runner.scriptSource))) {
			this.runner.debuggerWindow.onLine(context, this.runner.scriptSource, this.runner.globalScope, this.runner.returnScope, script, lineNumber);
		}
	}
}
