/*
 * Closes the Preferences activity on click and swaps its exit transition for the
 * slide-up/slide-down animation pair.
 */
package com.synolix.jascriptapp;

import android.view.View;

class PreferencesHubCloseListener implements View.OnClickListener 
{

	private final Preferences preferences;


	PreferencesHubCloseListener(Preferences preferences) {

		this.preferences = preferences;
	}


	@Override
	public void onClick(View view) {

		// close with animation
		preferences.finish();
		preferences.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
	}

}
