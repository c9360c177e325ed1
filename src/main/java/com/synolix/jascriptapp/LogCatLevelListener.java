package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog handler for the log level picker. It stores the picked index as the log filter level and
 * reloads the log so the filter applies.
 */
class LogCatLevelListener implements android.content.DialogInterface.OnClickListener {
   private final LogCat logCat;

   LogCatLevelListener(LogCat logCat) {
       this.logCat = logCat;
   }

@Override
public void onClick(DialogInterface dialog, int which) {
	// Indices 0 to 6 are copied unchanged into filterLevel; for example, the third item (which =
	// 2) sets level 2. Any other index is ignored and nothing is reloaded.
	switch(which){
    case 0:
    	logCat.filterLevel = 0;
    	logCat.loadLogcat();
        break;
    case 1:
    	logCat.filterLevel = 1;
    	logCat.loadLogcat();
        break;
    case 2:
    	logCat.filterLevel = 2;
    	logCat.loadLogcat();
        break;
    case 3:
    	logCat.filterLevel = 3;
    	logCat.loadLogcat();
        break;
    case 4:
    	logCat.filterLevel = 4;
    	logCat.loadLogcat();
        break;
    case 5:
    	logCat.filterLevel = 5;
    	logCat.loadLogcat();
        break;
    case 6:
    	logCat.filterLevel = 6;
    	logCat.loadLogcat();
        break;
    default:
        break;
}
}
}
