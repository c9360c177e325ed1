/*
 * Adjusts the error viewer's layout to the banner ad's result: a failed load clears the content
 * padding and hides the ad view, and a successful load reserves 510 pixels of bottom padding for
 * it.
 */
package com.synolix.jascriptapp;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class ErrorViewerAdListener extends AdListener {

	private final ErrorViewer viewer;
	private final AdView adView;
	ErrorViewerAdListener(ErrorViewer ev, AdView av) {
		viewer = ev;
		adView = av;
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		viewer.contentLayout.setPadding(0,0,0,0);
		adView.setVisibility(View.GONE);
	}
	@Override
	public void onAdLoaded() {
		viewer.contentLayout.setPadding(0, 0, 0, 510);
	}
	
}
