package com.synolix.jascriptapp;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.synolix.jascriptapp.utils.JASHandler;

/**
 * Message handler that opens HomeActivity on any message, ignoring the message content. The class
 * is looked up by name at run time, and the screen enters with a right-to-left slide.
 */
class MainActivityHomeHandler implements JASHandler.MessageHandler {
   private final MainActivity activity;

   MainActivityHomeHandler(MainActivity activity) {
       this.activity = activity;
   }


@Override
public void handleMesssage(Message msg) {
	MainActivity main = activity;
    Context ctx = activity;
    Class<?> cls = null;
    try {
   	 cls = Class.forName("com.synolix.jascriptapp.HomeActivity");
   	} catch(ClassNotFoundException e) {
   		String msgg = e.getMessage();
   		// The checked lookup failure is rethrown as NoClassDefFoundError, which is unchecked, so
   		// handleMesssage need not declare it.
   		throw new NoClassDefFoundError(msgg);
   	}
	
	 Intent mainIntent = new Intent(ctx, cls);
     main.startActivity(mainIntent);
     activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
}
}
