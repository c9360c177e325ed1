/*
 * Opens a popup menu anchored to the clicked view with a single Logcat item, id 0. The selection
 * goes to ErrorViewerMenuItemListener, which reaches the viewer through the static accessor.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

class ErrorViewerMenuClick implements View.OnClickListener {
	
	private final ErrorViewer viewer;
	ErrorViewerMenuClick(ErrorViewer ev) {
		viewer = ev;
	}

	static ErrorViewer getErrorViewer(ErrorViewerMenuClick click) {
		return click.viewer;
	}

	@Override
	public void onClick(View view) {
		PopupMenu menu = new PopupMenu(viewer, view);
		menu.getMenu().add(0, 0, 0, "Logcat");
		menu.show();
		menu.setOnMenuItemClickListener(new ErrorViewerMenuItemListener(this));
	}

}
