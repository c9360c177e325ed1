/*
 * Opens the home popup menu with About, Remove Ads and Unlock items under ids 3, 4 and 5. The
 * titles carry emoji prefixes when menuIconsEnabled is set. Selections go to HomeMenuItemListener,
 * which reaches the activity through the static accessor.
 */
package com.synolix.jascriptapp;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

class HomeMenuClick implements View.OnClickListener {
	
	private final HomeActivity home;
	HomeMenuClick(HomeActivity ha) {
		home = ha;
	}

	static HomeActivity getHomeActivity(HomeMenuClick click) {
		return click.home;
	}

	@Override
	public void onClick(View view) {
		PopupMenu popupMenu = new PopupMenu(home, view);
		if(home.menuIconsEnabled) {
				// Only the titles differ between the branches; ids 3 to 5 stay the same in both.
				popupMenu.getMenu().add(Menu.NONE, 3, Menu.NONE, "📄 About");
				popupMenu.getMenu().add(Menu.NONE, 4, Menu.NONE, "🚫 Remove Ads");
				popupMenu.getMenu().add(Menu.NONE, 5, Menu.NONE, "🔑 Unlock All but Retain Ads");
			} else {
				popupMenu.getMenu().add(Menu.NONE, 3, Menu.NONE, "About");
				popupMenu.getMenu().add(Menu.NONE, 4, Menu.NONE, "Remove Ads");
				popupMenu.getMenu().add(Menu.NONE, 5, Menu.NONE, "Unlock All but Retain Ads");
			}
		popupMenu.show();
		popupMenu.setOnMenuItemClickListener(new HomeMenuItemListener(this));
	}

}
