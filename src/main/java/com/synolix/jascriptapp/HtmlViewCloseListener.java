/*
 * Finishes the HTML viewer on click and replaces its exit animation with a fade-in plus a
 * slide-out to the right.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HtmlViewCloseListener implements View.OnClickListener {

	private final HTMLView htmlView;
	HtmlViewCloseListener(HTMLView hv) {
		htmlView = hv;
	}
	@Override
	public void onClick(View view) {
		htmlView.finish();
		htmlView.overridePendingTransition(R.anim.fadein, R.anim.slideout_right);
	}

}
