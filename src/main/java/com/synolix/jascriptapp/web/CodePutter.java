/*
 * Stores new input on the JavaScript interface and reloads it into the page's inp variable, on the
 * UI thread.
 */
package com.synolix.jascriptapp.web;

class CodePutter implements Runnable {

	WebFuncs funcs;
	String input;
	CodePutter(WebFuncs funcs, String input) {
		this.funcs = funcs;
		this.input = input;
	}

	@Override
	public void run() {
		funcs.jsi.setCode(input);
		funcs.evaluateJS("var inp = ctx.getCode();", null);

	}
}
