/*
 * Dialog button handler that calls ensureFullUnlockTwo on the premiumState of the preferences
 * activity, the same action as EPreferencesApplyListener.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class EPreferencesOkListener implements DialogInterface.OnClickListener
{
	private final EPreferences preferences;
	EPreferencesOkListener(EPreferences preferences)
	{
		this.preferences = preferences;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		preferences.premiumState.ensureFullUnlockTwo();
	}
}
