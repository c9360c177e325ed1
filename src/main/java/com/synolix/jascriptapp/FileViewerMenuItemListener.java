/*
 * Carries out file viewer menu choices. Ids 0 to 2 drive navigation on the WebView, and id 5
 * closes the viewer. Ids 3 and 4 flip a flag on the viewer, apply it to the WebSettings and store
 * it in preferences, so the next menu shows the new check state.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class FileViewerMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	private final FileViewerMenuClick owner;
	
	FileViewerMenuItemListener(FileViewerMenuClick owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch(item.getItemId()) {
			case 0:
				FileViewerMenuClick.getFileViewer(owner).webView.reload();
				break;
			case 1:
				FileViewerMenuClick.getFileViewer(owner).webView.goBack();
				break;
			case 2:
				FileViewerMenuClick.getFileViewer(owner).webView.goForward();
				break;
			case 3:
				// Flips the image flag. The new value then turns automatic image loading on or off
				// and is written under webviewer_image with a synchronous commit.
				FileViewerMenuClick.getFileViewer(owner).loadImages = FileViewerMenuClick.getFileViewer(owner).loadImages ? false: true;
				FileViewerMenuClick.getFileViewer(owner).webSettings.setLoadsImagesAutomatically(FileViewerMenuClick.getFileViewer(owner).loadImages);
				FileViewerMenuClick.getFileViewer(owner).preferences.edit().putBoolean("webviewer_image", FileViewerMenuClick.getFileViewer(owner).loadImages).commit();
				break;
			case 4:
				// Desktop mode drives wide viewport and overview mode together, so a page is laid
				// out at its declared width and zoomed out to fit. The flag is saved under
				// webviewer_desktop.
				FileViewerMenuClick.getFileViewer(owner).desktopMode = FileViewerMenuClick.getFileViewer(owner).desktopMode ? false: true;
				FileViewerMenuClick.getFileViewer(owner).webSettings.setUseWideViewPort(FileViewerMenuClick.getFileViewer(owner).desktopMode);	
				FileViewerMenuClick.getFileViewer(owner).webSettings.setLoadWithOverviewMode(FileViewerMenuClick.getFileViewer(owner).desktopMode);
				FileViewerMenuClick.getFileViewer(owner).preferences.edit().putBoolean("webviewer_desktop", FileViewerMenuClick.getFileViewer(owner).desktopMode).commit();
				break;
			case 5:
				FileViewerMenuClick.getFileViewer(owner).finish();
				break;
		}
		// An id with no case does nothing, and false is returned in every case.
		return false;
	}
}
