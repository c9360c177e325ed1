package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog handler with the same effect as PreferencesConfirmListener: it calls
 * premiumStatus.ensureFullUnlockTwo() on any button.
 */
class PreferencesSecondConfirmListener implements android.content.DialogInterface.OnClickListener {
   private final JPreferences preferences;

   PreferencesSecondConfirmListener(JPreferences preferences) {
       this.preferences = preferences;
   }

@Override
public void onClick(DialogInterface dialog, int which) {
	preferences.premiumStatus.ensureFullUnlockTwo();

}
}
