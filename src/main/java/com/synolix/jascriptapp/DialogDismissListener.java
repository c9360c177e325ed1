/*
 * Dialog button handler that dismisses its dialog, whatever button was pressed.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
   private final MainActivity activity;

   DialogDismissListener(MainActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onClick(final DialogInterface dialog, final int which) {
       dialog.dismiss();
   }
}
