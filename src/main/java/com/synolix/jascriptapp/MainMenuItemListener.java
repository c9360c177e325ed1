/*
 * Dispatches the per-app menu by item id against the host's selectedPath: 0 shows an interstitial
 * and then opens the script, 2 shows details, and 3 asks to confirm the uninstall. Every id,
 * matched or not, returns true.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener{
	private final AppGridManager host;

	MainMenuItemListener(final AppGridManager host){
		this.host = host;
	}

	@Override
	public boolean onMenuItemClick(MenuItem it){
		switch(it.getItemId()){
			case 0: 
				host.host.showInterstitial();
				host.openScript(host.selectedPath);
				return true;
			case 2: 
				host.showAppDetails(host.selectedPath);
				return true;
			case 3: 
				host.confirmUninstall(host.selectedPath);
				return true;
		}
		return true;
	}
}
