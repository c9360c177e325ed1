/*
 * Dialog button handler that calls ensureFullUnlockTwo on the premiumState of the preferences
 * activity. EPreferencesOkListener makes the same call.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class EPreferencesApplyListener implements DialogInterface.OnClickListener
{
	private final EPreferences preferences;
	EPreferencesApplyListener(EPreferences preferences)
	{
		this.preferences = preferences;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		preferences.premiumState.ensureFullUnlockTwo();
	}
}
