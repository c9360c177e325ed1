/*
 * Builds a popup menu anchored to the clicked view and shows it. Its items depend on the
 * ScriptBrowser's current state, and every selection goes back to browser.handleMenuItem.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class BrowserMenuClickListener implements View.OnClickListener {
	
	private final ScriptBrowser browser;
	
	BrowserMenuClickListener(ScriptBrowser cbr) {
		browser = cbr;
	}
	
	@Override
	public void onClick(View v) {
		PopupMenu menu = new PopupMenu(browser.activity, v);
		if(browser.showMenuIcons) {
			// Both branches use the same item ids (0, 1, 3, 4, 5, with 2 unused), so
			// handleMenuItem can switch on the id whether or not icons are shown.
			menu.getMenu().add(0,0,0, "\u2795  New");
			menu.getMenu().add(0,1,0, "\ud83d\udd0d  Search");
			if (!browser.searchText.isEmpty())
				menu.getMenu().add(0,3,0, "\u274e  Clear Search");
			// Back appears only when the path's last 8 characters are not ".scripts"; this check
			// needs currentPath to be at least 8 characters long.
			if(!browser.currentPath.substring(browser.currentPath.length() - 8).equals(".scripts"))
				menu.getMenu().add(0,4,0, "\u25c0  Back");
			menu.getMenu().add(0,5,0, "\ud83d\udd3a Sort");
		} else {
			menu.getMenu().add(0,0,0, "New");
			menu.getMenu().add(0,1,0, "Search");
			if (!browser.searchText.isEmpty())
				menu.getMenu().add(0,3,0, "Clear Search");
			if(!browser.currentPath.substring(browser.currentPath.length() - 8).equals(".scripts"))
				menu.getMenu().add(0,4,0, "Back");
			menu.getMenu().add(0,5,0, "Sort");
		}
		menu.show();
		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				browser.handleMenuItem(item);
				// Returning false reports the click as not consumed by this listener.
				return false;
			}
		});
	}

}
