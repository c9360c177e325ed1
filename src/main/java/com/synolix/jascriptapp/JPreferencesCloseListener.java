/*
 * Click handler that finishes the preferences screen and replaces the exit transition with a
 * left-to-right slide, requested right after finish.
 */
package com.synolix.jascriptapp;

import android.view.View;

class JPreferencesCloseListener implements View.OnClickListener {
   private final JPreferences preferences;

   JPreferencesCloseListener(JPreferences preferences) {
       this.preferences = preferences;
   }

@Override
public void onClick(View v) {
	preferences.finish();
	preferences.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

}
}
