/*
 * Navigation button that asks the WebView to go one step forward in its history on every click.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.webkit.WebView;

class GoForwardClickListener implements View.OnClickListener
{
	private final Edit editor;
	private final WebView webView;
	
	GoForwardClickListener(Edit editor, WebView webView)
	{
		this.editor = editor;
		this.webView = webView;
	}
	
	@Override
	public void onClick(View v)
	{
		webView.goForward();
	}
}
