/*
 * Hides the console bar and clears pendingLoad, so the menu offers Show Console again.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HtmlViewHideConsoleListener implements View.OnClickListener {
	private final HTMLView htmlView;
	HtmlViewHideConsoleListener(HTMLView ht) {
		htmlView = ht;
	}
	
	@Override
	public void onClick(View view) {
		htmlView.hiddenBar.setVisibility(View.GONE);
		htmlView.pendingLoad = false;
	}
}
