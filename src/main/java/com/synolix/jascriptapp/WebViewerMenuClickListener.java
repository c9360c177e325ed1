package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

/**
 * This class is responsible for creating the popup menu when our menu button is
 * clicked.
 */
class WebViewerMenuClickListener implements View.OnClickListener {

	// An instance of our WebViewer.
	private final WebViewer viewer;

	WebViewerMenuClickListener(WebViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * Gives the item listener access to the private viewer.
	 */
	static WebViewer getViewer(WebViewerMenuClickListener listener) {
		return listener.viewer;
	}

	/**
	 * Show the web viewer's popup menu.
	 */
	@Override
	public void onClick(View v) {
		PopupMenu popupMenu = new PopupMenu(this.viewer, v);
		// Ids 0 to 5 are the case labels in WebViewerMenuItemListener; renumbering here needs the
		// same change there.
		popupMenu.getMenu().add(0, 0, 0, "Refresh");
		popupMenu.getMenu().add(0, 1, 0, "Back");

		popupMenu.getMenu().add(0, 2, 0, "Forward");

		// The menu is rebuilt on every click, so the check marks show the current state each time.
		popupMenu.getMenu().add(0, 3, 0, "Images").setCheckable(true)
				.setChecked(this.viewer.loadImages);

		popupMenu.getMenu().add(0, 4, 0, "Desktop").setCheckable(true)
				.setChecked(this.viewer.desktopMode);

		popupMenu.getMenu().add(0, 5, 0, "Exit");

		popupMenu.show();
		popupMenu.setOnMenuItemClickListener(new WebViewerMenuItemListener(
				this));
	}
}
