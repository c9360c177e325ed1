/*
 * Forwards each page console message to the WebFuncs callback, when set, with a null result, and
 * returns true so it counts as handled.
 */
package com.synolix.jascriptapp.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class ConsoleClient extends WebChromeClient {

	WebLoader loader;
	ConsoleClient(WebLoader loader) {
		this.loader = loader;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		if (loader.funcs.fc != null) {
			loader.funcs.fc.onReceiveResult(null, cm);
		}
		return true;
	}

}
