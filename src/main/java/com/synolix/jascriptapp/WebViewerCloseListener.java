/*
 * Closes the web viewer when its view is clicked, replacing the default exit transition with a
 * fade-in and fade-out.
 */
package com.synolix.jascriptapp;

import android.view.View;

class WebViewerCloseListener implements View.OnClickListener {

	private final WebViewer viewer;
	
	WebViewerCloseListener(WebViewer viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public void onClick(View v) {
		this.viewer.finish();
		this.viewer.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

}
