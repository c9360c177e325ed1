/*
 * Connects Rhino's debugger interface to the step debugger. Rhino asks getFrame for a frame each
 * time it enters a script or function, and the answer is always a new ScriptDebugFrame.
 */
package com.synolix.jascriptapp;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.debug.DebugFrame;
import org.mozilla.javascript.debug.DebuggableScript;
import org.mozilla.javascript.debug.Debugger;

/**
 * Rhino debugger of the step debugger: gives every script and function a ScriptDebugFrame.
 */
class ScriptDebugger implements Debugger {
	private final RhinoScriptEngine engine;

	ScriptDebugger(RhinoScriptEngine engine) {
		this.engine = engine;
	}

	@Override
	public void handleCompilationDone(Context cx, DebuggableScript fnOrScript, String source) {
	}

	/**
	 * Each call builds a separate frame that shares the one engine this debugger holds.
	 */
	@Override
	public DebugFrame getFrame(Context cx, DebuggableScript fnOrScript) {
		return new ScriptDebugFrame(engine, cx, fnOrScript);
	}
}
