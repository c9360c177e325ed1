package com.synolix.jascriptapp;

import android.webkit.WebViewClient;

/**
 * Web view client for the web viewer, using the default behaviour.
 */
class WebViewerClient extends WebViewClient {

	@SuppressWarnings("unused")
	private final WebViewer viewer;
	
	/**
	 * With no overrides, navigation follows the default WebViewClient behaviour.
	 */
	public WebViewerClient(WebViewer viewer) {
		this.viewer = viewer;
	}
}
