package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Acts on a pick from the log popup menu by comparing its title with the three titles used to
 * build the menu. Refresh reloads the log and Filter opens the level dialog.
 */
class LogCatMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   private final LogCatMenuClickListener parent;

   LogCatMenuItemListener(LogCatMenuClickListener parent) {
       this.parent = parent;
   }

@Override
public boolean onMenuItemClick(MenuItem item) {
	if (item.getTitle() == "Refresh") {
		LogCatMenuClickListener.getLogCat(parent).loadLogcat();
	}
	// After clearing, the log is reloaded so the view shows the emptied log.
	if (item.getTitle() == "Clear") {
		LogCatMenuClickListener.getLogCat(parent).clearLogcat();
		LogCatMenuClickListener.getLogCat(parent).loadLogcat();
	}
	if (item.getTitle() == "Filter") {
		LogCatMenuClickListener.getLogCat(parent).showFilterDialog();
	}
	// Returning false reports the click as not consumed.
	return false;
}
}
