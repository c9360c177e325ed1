/*
 * Builds and shows a popup menu with New and Search, adding Clear Search only while a search query
 * is set, and routes each pick to the browser through PopupItemListener.
 */
package com.synolix.jascriptapp;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

// listener for creating custom popup menu
class NewMenuClickListener implements View.OnClickListener 
{

	private final ProjectBrowser explorer;


	NewMenuClickListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	static ProjectBrowser getExplorer(NewMenuClickListener variable){
		return variable.explorer;
	}


	@Override
	public void onClick(View view) {

		// create custom popup menu
		final PopupMenu popup = new PopupMenu(explorer.activity, view);

		// The emoji flag changes only the titles. Item ids 0, 1 and 3 are the same in both
		// branches, so handlers keyed on the id see no difference.
		if (explorer.showEmoji) {

			popup.getMenu().add(Menu.NONE, 0, Menu.NONE, "➕  New");
			popup.getMenu().add(Menu.NONE, 1, Menu.NONE, "🔍  Search");
			if (!explorer.searchQuery.isEmpty()) {

				popup.getMenu().add(Menu.NONE, 3, Menu.NONE, "❎  Clear Search");
			}
		} else {

			popup.getMenu().add(Menu.NONE, 0, Menu.NONE, "New");
			popup.getMenu().add(Menu.NONE, 1, Menu.NONE, "Search");
			if (!explorer.searchQuery.isEmpty()) {

				popup.getMenu().add(Menu.NONE, 3, Menu.NONE, "Clear Search");
			}
		}
		popup.show();

		// listen for menu item click
		popup.setOnMenuItemClickListener(new PopupItemListener(this));

	}



}
