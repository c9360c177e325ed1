/*
 * Click handler whose onClick does nothing, so a view given it has a click listener with no
 * effect.
 */
package com.synolix.jascriptapp;

import android.view.View;

class MainActivityNoOpListener implements View.OnClickListener {
   private final MainActivity activity;

   MainActivityNoOpListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onClick(final View view) {
   }
}
