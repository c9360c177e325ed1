package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Forwards a picked menu item to the preferences screen's onOptionsItemSelected, ignores what that
 * returns, and reports the click as not consumed.
 */
class PreferencesMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   private final PreferencesMenuClickListener parent;

   PreferencesMenuItemListener(PreferencesMenuClickListener parent) {
       this.parent = parent;
   }

   @Override
   public boolean onMenuItemClick(final MenuItem item) {
	   PreferencesMenuClickListener.getPreferences(parent).onOptionsItemSelected(item);
       return false;
   }

}
