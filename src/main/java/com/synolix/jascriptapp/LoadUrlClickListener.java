/*
 * Button handler that loads a URL fixed at construction into the WebView, so each instance is
 * bound to one destination.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.webkit.WebView;

class LoadUrlClickListener implements View.OnClickListener
{
	private final Edit editor;
	private final WebView webView;
	private final String url;
	
	LoadUrlClickListener(Edit editor, WebView webView, String url)
	{
		this.editor = editor;
		this.webView = webView;
		this.url = url;
	}
	
	@Override
	public void onClick(View v)
	{
		webView.loadUrl(url);
	}
}
