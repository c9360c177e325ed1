/*
 * On click, shows the interstitial, hides the clicked view and increments counterI, which
 * HomeAdListener checks before loading another ad.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HomeDismissListener implements View.OnClickListener {
	
	private final HomeActivity home;
	HomeDismissListener(HomeActivity ha) {
		home = ha;
	}

	@Override
	public void onClick(View view) {
		home.showInterstitial();
		view.setVisibility(View.GONE);
		home.counterI++;
	}

	
}
