/*
 * Forwards each popup menu item click to onOptionsItemSelected of the preferences activity that
 * owns the menu.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
	private final APreferencesMenuListener owner;
	
	PopupMenuItemListener(APreferencesMenuListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		APreferencesMenuListener.getPreferences(owner).onOptionsItemSelected(item);
		// Reports the click as not consumed, whatever the activity did with it.
		return false;
	}
}
