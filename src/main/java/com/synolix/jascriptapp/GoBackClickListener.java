/*
 * Navigation button that moves the WebView one step back in its history; with no back history the
 * click does nothing.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.webkit.WebView;

class GoBackClickListener implements View.OnClickListener
{
	private final Edit editor;
	private final WebView webView;
	
	GoBackClickListener(Edit editor, WebView webView)
	{
		this.editor = editor;
		this.webView = webView;
	}
	
	@Override
	public void onClick(View v)
	{
		if(webView.canGoBack())
		{
			webView.goBack();
		}
	}
}
