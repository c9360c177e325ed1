/*
 * Click handler that finishes the browser's activity, then sets a fade-in and fade-out transition
 * for leaving it.
 */
package com.synolix.jascriptapp;

import android.view.View;

class BrowserCloseClickListener implements View.OnClickListener {
	
	private final ScriptBrowser browser;
	BrowserCloseClickListener(ScriptBrowser cbr) {
		browser = cbr;
	}
	
	@Override
	public void onClick(View v) {
		browser.activity.finish();
		browser.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
}
