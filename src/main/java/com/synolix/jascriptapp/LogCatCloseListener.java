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
	// Must follow finish(); the ids are the enter and exit animations.
	logCat.overridePendingTransition(2130968580, 2130968583);

}
}
