/*
 * Click handler that finishes the log screen and plays a left-to-right slide as it exits.
 */
package com.synolix.jascriptapp;

import android.view.View;

class LogCatCloseListener implements View.OnClickListener {
   private final LogCat logCat;

   LogCatCloseListener(LogCat logCat) {
       this.logCat = logCat;
   }

@Override
public void onClick(View v) {
	logCat.finish();
	logCat.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

}
}
