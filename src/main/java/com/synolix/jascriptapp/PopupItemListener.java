/*
 * Passes each click in the New/Search popup to the browser's handleMenuItem and returns false, so
 * the click is not marked consumed.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupItemListener implements PopupMenu.OnMenuItemClickListener 
{

	private final NewMenuClickListener owner;


	PopupItemListener(NewMenuClickListener owner) {

		this.owner = owner;
	}


	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// handle menu clicks
		NewMenuClickListener.getExplorer(owner).handleMenuItem(item);
		return false;
	}

}
