/*
 * Click handler that flips the ScriptBrowser's header between VISIBLE and GONE; an INVISIBLE
 * header counts as hidden and becomes VISIBLE.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HeaderToggleClickListener implements View.OnClickListener {
	
	private final ScriptBrowser browser;
	HeaderToggleClickListener(ScriptBrowser cbr) {
		browser = cbr;
	}
	
	@Override
	public void onClick(View v) {
		if(browser.headerLayout.getVisibility()==View.VISIBLE) {
			browser.headerLayout.setVisibility(View.GONE);
		} else {
			browser.headerLayout.setVisibility(View.VISIBLE);
		}
	}
	
}
