/*
 * Resizes the file viewer's ad area by the ad result: a failure clears the bottom padding and
 * hides the ad view, and a success pads the bottom by Dimens.iconSizeForWidth of the display
 * height.
 */
package com.synolix.jascriptapp;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FileViewerAdListener extends AdListener {

	private final FileViewer viewer;
	FileViewerAdListener(FileViewer fv) {
		viewer = fv;
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		viewer.adLayout.setPadding(0, 0, 0, 0);
	viewer.adView.setVisibility(View.GONE);
	}
	@Override
	public void onAdLoaded() {
		viewer.adLayout.setPadding(0, 0, 0, Dimens.iconSizeForWidth(viewer.displayHeight));
	}
	
}
