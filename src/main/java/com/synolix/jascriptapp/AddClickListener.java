/*
 * Click handler that opens the ScriptBrowser's add dialog, whichever view was clicked.
 */
package com.synolix.jascriptapp;

import android.view.View;

class AddClickListener implements View.OnClickListener {
	
	private final ScriptBrowser browser;
	AddClickListener(ScriptBrowser cbr) {
		browser = cbr;
	}
	
	@Override
	public void onClick(View v) {
		browser.showAddDialog();
	}
	
}
