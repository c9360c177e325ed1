/*
 * Handles the web viewer's popup menu choices by the item ids 0 to 5 that
 * WebViewerMenuClickListener assigns: reload, back, forward, toggle images, toggle desktop mode
 * and exit. Each toggle flips a flag on the viewer, pushes it into the WebView settings and
 * commits it to preferences, so the checked state shown the next time the menu opens matches.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class WebViewerMenuItemListener implements PopupMenu.OnMenuItemClickListener {

	private final WebViewerMenuClickListener owner;

	WebViewerMenuItemListener(WebViewerMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			WebViewerMenuClickListener.getViewer(owner).webView.reload();
			break;
		case 1:
			WebViewerMenuClickListener.getViewer(owner).webView.goBack();
			break;
		case 2:
			WebViewerMenuClickListener.getViewer(owner).webView.goForward();
			break;
		case 3:
			// Negating the flag turns images on if they were off and off if they were on.
			WebViewerMenuClickListener.getViewer(owner).loadImages = WebViewerMenuClickListener.getViewer(owner).loadImages == false;
			WebViewerMenuClickListener.getViewer(owner).webSettings.setLoadsImagesAutomatically(WebViewerMenuClickListener
					.getViewer(owner).loadImages);
			WebViewerMenuClickListener.getViewer(owner).preferences
					.edit()
					.putBoolean("webviewer_image", WebViewerMenuClickListener.getViewer(owner).loadImages)
					.commit();

			break;
		case 4:
			// One flag drives both wide viewport and overview mode, so the page lays out at
			// desktop width and is zoomed out to fit.
			WebViewerMenuClickListener.getViewer(owner).desktopMode = WebViewerMenuClickListener.getViewer(owner).desktopMode == false;
			WebViewerMenuClickListener.getViewer(owner).webSettings.setUseWideViewPort(WebViewerMenuClickListener
					.getViewer(owner).desktopMode);
			WebViewerMenuClickListener.getViewer(owner).webSettings
					.setLoadWithOverviewMode(WebViewerMenuClickListener.getViewer(owner).desktopMode);
			WebViewerMenuClickListener.getViewer(owner).preferences
					.edit()
					.putBoolean("webviewer_desktop",
							WebViewerMenuClickListener.getViewer(owner).desktopMode).commit();
			break;
		case 5:
			WebViewerMenuClickListener.getViewer(owner).finish();
			break;
		default:
			break;
		}
		// Returning false tells the popup menu that the click was not consumed.
		return false;
	}
}
