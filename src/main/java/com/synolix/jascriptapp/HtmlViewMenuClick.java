/*
 * Rebuilds the HTML viewer's popup menu on each click and routes selections to
 * HtmlViewMenuItemListener. The menu holds navigation items, a checkable Desktop item and a
 * console item.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

class HtmlViewMenuClick implements View.OnClickListener {
	
	private final HTMLView htmlView;
	HtmlViewMenuClick(HTMLView ht) {
		htmlView = ht;
	}

	static HTMLView getHtmlView(HtmlViewMenuClick click) {
		return click.htmlView;
	}

	@Override
	public void onClick(View view) {
		PopupMenu menu = new PopupMenu(htmlView, view);
		menu.getMenu().add(0, 0, 0, "Refresh");
		menu.getMenu().add(0, 1, 0, "Back");
		menu.getMenu().add(0, 2, 0, "Forward");
		// Id 3 is skipped here; these ids must match the listener's cases.
		menu.getMenu().add(0, 4, 0, "Desktop").setCheckable(true).setChecked(htmlView.desktopMode);
		// The label follows pendingLoad, which is set whenever the console bar is shown.
		menu.getMenu().add(0, 5, 0, htmlView.pendingLoad ? "Hide Console": "Show Console");
		menu.show();
		menu.setOnMenuItemClickListener(new HtmlViewMenuItemListener(this));
	}

}
