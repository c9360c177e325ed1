/*
 * Flips the home content layout between visible and gone on each click. Any state other than
 * VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HomeToggleListener implements View.OnClickListener {
	
	private final HomeActivity home;

	HomeToggleListener(HomeActivity ha) {
		home = ha;
	}

	@Override
	public void onClick(View view) {
		if(home.contentLayout.getVisibility() == View.VISIBLE) {
			home.contentLayout.setVisibility(View.GONE);
		} else {
			home.contentLayout.setVisibility(View.VISIBLE);
		}
	}
}
