/*
 * Sets a button's label to a fixed private-use character each time a page starts loading.
 * ProgressChromeClient puts the other character back once progress reaches 100.
 */
package com.synolix.jascriptapp;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

class ButtonWebViewClient extends WebViewClient
{
	private final Edit editor;
	Button button;
	
	ButtonWebViewClient(Edit editor, Button button)
	{
		this.editor = editor;
		this.button = button;
	}
	
	@Override
	public void onPageStarted(WebView view,String url, Bitmap favicon)
	{
		super.onPageStarted(view,url,favicon);
		button.setText("\uefb8");
	}
	
	/**
	 * Defers to the default implementation, so URL loads are not intercepted here.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return super.shouldOverrideUrlLoading(view, url);
	}
}
