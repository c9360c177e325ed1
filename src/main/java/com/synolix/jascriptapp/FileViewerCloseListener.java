/*
 * Finishes the file viewer on click and replaces its exit animation with a fade-in plus a
 * slide-out to the right.
 */
package com.synolix.jascriptapp;

import android.view.View;

class FileViewerCloseListener implements View.OnClickListener {

	private final FileViewer viewer;
	FileViewerCloseListener(FileViewer fv) {
		viewer = fv;
	}
	@Override
	public void onClick(View view) {
		viewer.finish();
		viewer.overridePendingTransition(R.anim.fadein, R.anim.slideout_right);
	}

}
