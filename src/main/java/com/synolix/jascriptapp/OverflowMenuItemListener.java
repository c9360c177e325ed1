/*
 * Forwards each popup menu item click to onOptionsItemSelected of the owner's EPreferences, then
 * returns false so the click is reported as not consumed.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   private final OverflowMenuClickListener owner;

   OverflowMenuItemListener(OverflowMenuClickListener owner) {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      OverflowMenuClickListener.getPreferences(this.owner).onOptionsItemSelected(item);
      return false;
   }
}
