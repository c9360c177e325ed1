/*
 * Makes one button stop or reload the WebView depending on progress. Below 100 it stops the load
 * and shows the finished-page character. At 100 it shows the loading character and reloads.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

class ReloadStopClickListener implements View.OnClickListener
{
	private final Edit editor;
	private final WebView webView;
	
	ReloadStopClickListener(Edit editor, WebView webView)
	{
		this.editor = editor;
		this.webView = webView;
	}
	
	@Override
	public void onClick(View v)
	{
		if(webView.getProgress() < 100)
		{
			((TextView) v).setTextSize(22);
			((TextView) v).setText("\ued5e");
			webView.stopLoading();
		}
		else
		{
			((TextView) v).setText("\uefb8");
			webView.reload();
		}
	}
}
