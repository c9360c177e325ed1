package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog handler that calls the preferences screen's premiumStatus.ensureFullUnlockTwo() whatever
 * button was pressed.
 */
class PreferencesConfirmListener implements android.content.DialogInterface.OnClickListener {
   private final JPreferences preferences;

   PreferencesConfirmListener(JPreferences preferences) {
       this.preferences = preferences;
   }

@Override
public void onClick(DialogInterface dialog, int which) {
	preferences.premiumStatus.ensureFullUnlockTwo();

}
}
