package com.synolix.jascriptapp;

import android.view.View;

class PreferencesCloseListener2 implements View.OnClickListener {
   private final JPreferences preferences;

   PreferencesCloseListener2(JPreferences preferences) {
       this.preferences = preferences;
   }

@Override
public void onClick(View v) {
	preferences.finish();
	// Must follow finish(); the ids are the enter and exit animations.
	preferences.overridePendingTransition(2130968580, 2130968583);

}
}
