/*
 * Builds the WebView on the UI thread, hooks the console and page clients, and exposes the
 * JavaScript interface as ctx only when input is given. It then loads a page of script tags for
 * each library followed by the HTML.
 */
package com.synolix.jascriptapp.web;

import android.app.Activity;
import android.webkit.WebView;

class WebLoader implements Runnable {

	WebFuncs funcs;
	Activity ctx;
	String[] libs;
	String input, base, html;

	WebLoader(WebFuncs webFuncs, Activity ctx, String input, String[] libs,  String html, String base) {
		this.funcs = webFuncs;
		this.ctx = ctx;
		this.input = input;
		this.libs = libs;
		this.html = html;
		this.base = base;
	}

	@Override
	public void run() {
		funcs.wb = new WebView(ctx);
		funcs.wb.setWebChromeClient(new ConsoleClient(this));
		funcs.wb.setWebViewClient(new PageClient(this));
		funcs.wb.getSettings().setJavaScriptEnabled(true);
		funcs.wb.getSettings().setAllowFileAccess(true);
		funcs.jsi = new WebFuncs.JSInterface(funcs, input, funcs.fc);
		if (input != null) {
		funcs.wb.addJavascriptInterface(funcs.jsi, "ctx");
		}
		String cont = "";
		// With no libraries the HTML is loaded bare, without head or body tags.
		if (libs != null) {			
			cont += "<head>";
			for (String l: libs) {
				cont += "<script src = '" + l + "' type = 'text/javascript'></script>";
			}			
			cont += "</head>";
			cont += "<body>";
		}
		if (html != null) {
			cont += html;
		}
		if (libs != null) {
			cont += "</body>";
		}
		funcs.wb.loadDataWithBaseURL(base, cont, "text/html", "utf-8", null);
	}
}
