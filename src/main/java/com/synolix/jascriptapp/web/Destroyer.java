/*
 * Destroys the WebView on the UI thread; queued by WebFuncs.destroy.
 */
package com.synolix.jascriptapp.web;

class Destroyer implements Runnable {

	WebFuncs funcs;

	Destroyer(WebFuncs funcs) {
		this.funcs = funcs;
	}

	@Override
	public void run() {
		funcs.wb.destroy();
	}
}
