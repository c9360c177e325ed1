package com.synolix.jascriptapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Class responsible for animating the progress bar of the web view as pages
 * load.
 */
class WebViewerChromeClient extends WebChromeClient {

	private final WebViewer viewer;
	
	public WebViewerChromeClient(WebViewer viewer) {
		this.viewer = viewer;
	}
	
	/**
	 * Animate the progress bar as web pages load.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar width is newProgress percent of displayWidth, and its height is 3 pixels. At 40
		// on a 1080 wide display, it is 432 wide.
		this.viewer.titleView.setLayoutParams(new LinearLayout.LayoutParams(

		((int) ((newProgress / 100f) * (float) viewer.displayWidth)), 3));
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Only delegates; titles get the default handling.
		super.onReceivedTitle(view, title);
	}
}
