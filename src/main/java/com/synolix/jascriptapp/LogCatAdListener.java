package com.synolix.jascriptapp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Ad callback for the log screen. If the banner fails to load, the content's padding is cleared
 * and the ad view hidden so the content takes the space. A successful load changes nothing.
 */
class LogCatAdListener extends AdListener {
	private final LogCat logCat;
    private final AdView adView;

    LogCatAdListener(LogCat logCat, AdView adView) {
    	this.logCat = logCat;
    	this.adView = adView;
    	
    }
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		
		logCat.contentLayout.setPadding(0, 0, 0, 0);
		adView.setVisibility(android.view.View.GONE);

			
	}

	@Override
	public void onAdLoaded() {
	}
	
}
