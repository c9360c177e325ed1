package com.synolix.jascriptapp;

/**
 * ScriptActivity under a second name, so a second script app can run beside the first; errors go
 * to ActivityListener.
 */
public class ScriptActivity1 extends ScriptActivity {
	@Override
	ScriptErrorHandler createErrorHandler() {
		return new ActivityListener(this);
	}
}
