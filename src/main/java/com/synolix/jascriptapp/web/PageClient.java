package com.synolix.jascriptapp.web;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageClient extends WebViewClient {

	int count;
	WebLoader loader;
	PageClient(WebLoader loader) {
			this.loader = loader;
			count = 0;
		}

	@Override
	public void onPageFinished(WebView view, String url) {

		// Evaluate the code once, shortly after the first page load.
		if (count <= 0) {
			count += 1;

			// The Handler posts to the current thread's looper, 500 ms after the page finishes.
			new Handler().postDelayed(new PageFinishedTask(this), 500);
		}
	}

}
