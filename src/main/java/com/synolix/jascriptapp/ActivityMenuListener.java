/*
 * Forwards each popup menu click to the Preferences screen's own options-item handling, reaching
 * that screen through the host listener's static accessor.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ActivityMenuListener implements PopupMenu.OnMenuItemClickListener 
{

	private final PreferencesHubMenuClickListener host;


	ActivityMenuListener(PreferencesHubMenuClickListener host) {

		this.host = host;
	}


	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// return to preferences select item
		PreferencesHubMenuClickListener.getPreferences(host).onOptionsItemSelected(item);
		// Returns false, so the click is reported as not consumed here.
		return false;
	}

}
