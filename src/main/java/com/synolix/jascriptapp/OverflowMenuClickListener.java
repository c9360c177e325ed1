/*
 * Handles a click by building a PopupMenu anchored to the clicked view, with the held EPreferences
 * as its context and an item listener that passes each pick back to it.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

class OverflowMenuClickListener implements View.OnClickListener {
   private final EPreferences preferences;

   OverflowMenuClickListener(EPreferences preferences) {
      this.preferences = preferences;
   }

   static EPreferences getPreferences(OverflowMenuClickListener listener) {
      return listener.preferences;
   }

   @Override
   public void onClick(View view) {
      (new PopupMenu(this.preferences, view)).setOnMenuItemClickListener(new OverflowMenuItemListener(this));
   }
}
