/*
 * Rebuilds the file viewer's popup menu on each click and hands selections to
 * FileViewerMenuItemListener, which reaches the viewer through the static accessor.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

class FileViewerMenuClick implements View.OnClickListener {
	
	private final FileViewer viewer;
	FileViewerMenuClick(FileViewer fv) {
		viewer = fv;
	}

	static FileViewer getFileViewer(FileViewerMenuClick click) {
		return click.viewer;
	}

	@Override
	public void onClick(View view) {
		PopupMenu menu = new PopupMenu(viewer, view);
		// Item ids 0 to 5 are what the listener switches on, so they must stay in step with its
		// cases.
		menu.getMenu().add(0, 0, 0, "Refresh");
		menu.getMenu().add(0, 1, 0, "Back");
		menu.getMenu().add(0, 2, 0, "Forward");
		// Images and Desktop are checkable, and their marks are read from the viewer's current
		// flags each time the menu opens.
		menu.getMenu().add(0, 3, 0, "Images").setCheckable(true).setChecked(viewer.loadImages);
		menu.getMenu().add(0, 4, 0, "Desktop").setCheckable(true).setChecked(viewer.desktopMode);
		menu.getMenu().add(0, 5, 0, "Exit");
		menu.show();
		menu.setOnMenuItemClickListener(new FileViewerMenuItemListener(this));
	}

}
