package com.synolix.jascriptapp;

import android.view.View;

class PreferencesCloseListener3 implements View.OnClickListener 
{

	private final Preferences preferences;


	PreferencesCloseListener3(Preferences preferences) {

		this.preferences = preferences;
	}


	@Override
	public void onClick(View view) {

		// close with animation
		preferences.finish();
		// Called right after finish() so the slide animation replaces the default close
		// transition.
		preferences.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
	}

}
