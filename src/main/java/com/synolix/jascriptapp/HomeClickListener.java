/*
 * Toggles the home screen's notification panel on each click of the attached view.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
	
	private final HomeActivity home;
	HomeClickListener(HomeActivity ha) {
		home = ha;
	}
	@Override
	public void onClick(View view) {
		home.toggleNotificationPanel();
	}
}
