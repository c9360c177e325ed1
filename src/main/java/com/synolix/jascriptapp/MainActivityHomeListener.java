package com.synolix.jascriptapp;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Click handler that takes the same steps as MainActivityHomeHandler. It loads HomeActivity by
 * name, starts it, and slides it in from the right. A lookup failure surfaces as
 * NoClassDefFoundError.
 */
class MainActivityHomeListener implements View.OnClickListener {
   private final MainActivity activity;

   MainActivityHomeListener(MainActivity activity) {
       this.activity = activity;
   }

@Override
public void onClick(View v) {
	MainActivity main = activity;
    Context ctx = activity;
    Class<?> cls = null;
    try {
   	 cls = Class.forName("com.synolix.jascriptapp.HomeActivity");
   	} catch(ClassNotFoundException e) {
   		String msg = e.getMessage();
   		throw new NoClassDefFoundError(msg);
   	}
	
	 Intent mainIntent = new Intent(ctx, cls);
     main.startActivity(mainIntent);
     activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

}
}
