/*
 * Opens a dialog with the full text of the tapped notification, looked up by row position in the
 * activity's message list.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	
	private final HomeActivity home;
	HomeItemClickListener(HomeActivity ha) {
		home = ha;
	}
    @Override
    public void onItemClick(AdapterView parent, View view,
								  int position, long id)
    {
        home.showNotificationDialog(home.notificationMessages.get(position));
    }
}
