/*
 * Forwards each popup selection to the home activity's onOptionsItemSelected, so popup items go
 * through the same handler as options-menu items.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class HomeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	private final HomeMenuClick owner;
	
	HomeMenuItemListener(HomeMenuClick owner) {
		this.owner = owner;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		HomeMenuClick.getHomeActivity(owner).onOptionsItemSelected(item);
		return false;
	}
	
}
