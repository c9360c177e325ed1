package com.synolix.jascriptapp;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Class responsible for showing or hiding our adverts within the web viewer
 * toolbar.
 */
class WebViewerAdListener extends AdListener {

	private final WebViewer viewer;
	
	WebViewerAdListener(WebViewer viewer) {
		this.viewer = viewer;
	}
	
	/**
	 * Failed to load an advert, remove the padding and hide the advert.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Padding is dropped along with the ad so no empty strip remains at the bottom.
		this.viewer.bottomLayout.setPadding(0, 0, 0, 0);
		this.viewer.adView.setVisibility(View.GONE);
	}

	/**
	 * Successfully loaded our advert, pad the bottom layout to make room for
	 * it.
	 */
	@Override
	public void onAdLoaded() {
		// Padding is added only once an ad has actually loaded.
		this.viewer.bottomLayout.setPadding(0, 0, 0,
				Dimens.iconSizeForWidth(this.viewer.displayHeight));
	}
}
