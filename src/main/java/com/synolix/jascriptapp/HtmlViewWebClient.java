/*
 * A WebViewClient that keeps the HTML viewer reference but overrides nothing, so the default page
 * handling applies.
 */
package com.synolix.jascriptapp;

import android.webkit.WebViewClient;

class HtmlViewWebClient extends WebViewClient {
	private final HTMLView htmlView;
	public HtmlViewWebClient(HTMLView ht) {
		htmlView = ht;
	}
}
