package com.synolix.jascriptapp;

/**
 * Subclass of WebViewerChromeClient that adds no behaviour of its own.
 */
class WebViewerChromeClientSubclass extends WebViewerChromeClient {
	
	private final WebViewer viewer;
	
	/**
	 * Only parentViewer reaches the base class, which drives the progress bar.
	 */
	WebViewerChromeClientSubclass(WebViewer viewer, WebViewer parentViewer) {
		super(parentViewer);
		this.viewer = viewer;
	}
	
}
