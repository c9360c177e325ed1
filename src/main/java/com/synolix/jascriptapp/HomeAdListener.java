/*
 * Reacts to the home interstitial ad. A loaded ad makes the menu icon button visible, and a closed
 * ad triggers a new request while the home counter is below 5.
 */
package com.synolix.jascriptapp;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {
	
	private final HomeActivity home;
	
	HomeAdListener(HomeActivity ha) {
		home = ha;
	}

	@Override
	public void onAdClosed() {
		// counterI is raised by HomeDismissListener on each dismissal, so reloading stops once it
		// reaches 5.
		if(home.counterI < 5){
			home.interstitialAd.loadAd(home.adRequest);
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public void onAdLoaded() {
		home.menuIconButton.setVisibility(View.VISIBLE);
	}
	
	
}
