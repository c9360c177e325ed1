/*
 * Loads HTML into the WebView with the stored base URL; queued on the UI thread by loadData.
 */
package com.synolix.jascriptapp.web;

class DataLoader implements Runnable {

	String data;
	WebFuncs funcs;

	DataLoader(WebFuncs funcs, String data) {
		this.funcs = funcs;
		this.data = data;
	}

	@Override
	public void run() {
		funcs.wb.loadDataWithBaseURL(funcs.baseUrl, data, "text/html", "utf-8", null);

	}
}
