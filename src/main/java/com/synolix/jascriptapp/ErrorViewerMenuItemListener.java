/*
 * Handles the error viewer's popup menu: item id 0 starts the LogCat activity, using the viewer
 * reached through the owning click listener as the context.
 */
package com.synolix.jascriptapp;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

class ErrorViewerMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	private final ErrorViewerMenuClick owner;
	
	ErrorViewerMenuItemListener(ErrorViewerMenuClick owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if(item.getItemId() == 0) {
			Class<?> activityClass;
			try {
				// The class is looked up by name at runtime, and a missing class is rethrown as
				// the unchecked NoClassDefFoundError.
				activityClass = Class.forName("com.synolix.jascriptapp.LogCat");
			} catch(ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ErrorViewerMenuClick.getErrorViewer(owner).startActivity(new Intent(ErrorViewerMenuClick.getErrorViewer(owner), activityClass));
		}
		// False is returned for every item, including ids with no action.
		return false;
	}
}
