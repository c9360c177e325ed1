/*
 * Closes the preferences activity on click and sets the transition used as it goes.
 */
package com.synolix.jascriptapp;

import android.view.View;

class EPreferencesCloseListener implements View.OnClickListener
{
	private final EPreferences preferences;
	
	EPreferencesCloseListener(EPreferences preferences)
	{
		this.preferences = preferences;
	}
	
	@Override
	public void onClick(View v)
	{
		preferences.finish();
		// Replaces the default close transition with the stay and right_out animations; the call
		// only takes effect right after finish().
		preferences.overridePendingTransition(R.anim.stay, R.anim.right_out);
	}
}
