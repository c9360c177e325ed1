/*
 * Mirrors WebView load progress onto a progress bar. Once loading completes, it sets the button to
 * its other label character at text size 22.
 */
package com.synolix.jascriptapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

class ProgressChromeClient extends WebChromeClient
{
	private final Edit editor;
	ProgressBar progressBar;
	Button button;
	
	public ProgressChromeClient(Edit editor, ProgressBar bar, Button button)
	{
		super();
		this.editor = editor;
		progressBar = bar;
		this.button = button;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		progressBar.setProgress(newProgress);
		// Progress runs from 0 to 100. The label is set again on each callback at 100, undoing the
		// character ButtonWebViewClient set at page start.
		if(newProgress >= 100)
		{
			button.setText("\ued5e");
			button.setTextSize(22);
		}
	}
}
