/*
 * Closes the error viewer on click, then swaps its exit animation for a fade-in plus a slide-out
 * to the right.
 */
package com.synolix.jascriptapp;

import android.view.View;

class ErrorViewerCloseListener implements View.OnClickListener {

	private final ErrorViewer viewer;
	ErrorViewerCloseListener(ErrorViewer ev) {
		viewer = ev;
	}

	@Override
	public void onClick(View view) {
		viewer.finish();
		viewer.overridePendingTransition(R.anim.fadein, R.anim.slideout_right);
	}

}
