package com.synolix.jascriptapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.Lock;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.debug.DebuggableScript;

/**
 * The step debugger's window: shows the line a script stopped at and the variables in scope,
 * and holds the script (on its own thread) until Continue.
 */
class DebuggerWindow {
	private final android.content.Context context;
	private final String title;

	DebuggerWindow(android.content.Context context, String title) {
		this.context = context;
		this.title = title;
	}

	// A debugger statement records no line of its own: it is the first one at or after the last
	// line that the interpreter's stack shows.
	void onStatement(Context cx, String source, Scriptable scope, Scriptable returnScope, DebuggableScript script) {
		int line = new EvaluatorException("").getScriptStack()[0].lineNumber;
		String[] lines = source.split("\n", -1);
		while (line >= 1 && line < lines.length && !lines[line - 1].contains("debugger"))
			line++;
		show(source, scope, line);
	}

	void onLine(Context cx, String source, Scriptable scope, Scriptable returnScope, DebuggableScript script, int line) {
		show(source, scope, line);
	}

	private void show(String source, Scriptable scope, int line) {
		Lock.prepare();
		// Line 0 is the engine's prefix, so line n is the script's line n.
		String[] lines = source.split("\n", -1);
		StringBuilder text = new StringBuilder("Line " + line);
		if (line >= 1 && line <= lines.length)
			text.append(": ").append(lines[line - 1].trim());
		text.append("\n");
		for (Object id : scope.getIds()) {
			Object value = id instanceof String ? ScriptableObject.getProperty(scope, (String) id) : ScriptableObject.getProperty(scope, ((Number) id).intValue());
			text.append("\n").append(id).append(" = ").append(value instanceof Function ? "function" : Context.toString(value));
		}
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(text).setPositiveButton("Continue", null).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				Lock.unLock();
			}
		});
		dialog.show();
		Lock.lock();
	}
}
