/*
 * Applies HTML viewer menu choices: navigation on its WebView, a desktop-mode toggle saved under
 * htmlview_desktop, and showing or hiding the console bar.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class HtmlViewMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	private final HtmlViewMenuClick owner;
	
	HtmlViewMenuItemListener(HtmlViewMenuClick owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch(item.getItemId()) {
			case 0:
				// Clearing pageUrl before the reload empties the accumulated console text, so
				// output from the reloaded page starts fresh.
				HtmlViewMenuClick.getHtmlView(owner).pageUrl = "";
				HtmlViewMenuClick.getHtmlView(owner).webView.reload();
				break;
			case 1:
				HtmlViewMenuClick.getHtmlView(owner).webView.goBack();
				break;
			case 2:
				HtmlViewMenuClick.getHtmlView(owner).webView.goForward();
				break;
			case 4:
				// Desktop mode sets wide viewport and overview mode together, and the flag is
				// written with a synchronous commit.
				HtmlViewMenuClick.getHtmlView(owner).desktopMode = HtmlViewMenuClick.getHtmlView(owner).desktopMode ? false: true;
				HtmlViewMenuClick.getHtmlView(owner).webSettings.setUseWideViewPort(HtmlViewMenuClick.getHtmlView(owner).desktopMode);	
				HtmlViewMenuClick.getHtmlView(owner).webSettings.setLoadWithOverviewMode(HtmlViewMenuClick.getHtmlView(owner).desktopMode);
				HtmlViewMenuClick.getHtmlView(owner).preferences.edit().putBoolean("htmlview_desktop", HtmlViewMenuClick.getHtmlView(owner).desktopMode).commit();
				break;
			case 5:
				// pendingLoad and the bar's visibility are switched together, so the next menu's
				// console label matches what is on screen.
				if(HtmlViewMenuClick.getHtmlView(owner).pendingLoad) {
					HtmlViewMenuClick.getHtmlView(owner).pendingLoad = false;
					HtmlViewMenuClick.getHtmlView(owner).hiddenBar.setVisibility(View.GONE);
				} else {
					HtmlViewMenuClick.getHtmlView(owner).pendingLoad = true;
					HtmlViewMenuClick.getHtmlView(owner).hiddenBar.setVisibility(View.VISIBLE);
				}
				break;
		}
		return false;
	}
}
