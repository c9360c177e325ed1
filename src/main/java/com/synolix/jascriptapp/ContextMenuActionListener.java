package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

// click listener for the custom context menu
class ContextMenuActionListener implements PopupMenu.OnMenuItemClickListener 
{

	private final ProjectBrowser explorer;
	private final String name;
	private final String filePath;
	private final String fileName;


	ContextMenuActionListener(ProjectBrowser explorer, String name, String filePath, String fileName) {

		this.explorer = explorer;
		this.name = name;
		this.filePath = filePath;
		this.fileName = fileName;
	}


	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// handle menu item click
		switch (item.getItemId()) {

			// Ids 0–10 must match those used when this menu is built. Any other id does nothing
			// but is still reported as handled.
			case 0:

				// run project
				explorer.activity.showInterstitial();
				explorer.openInEditor(explorer.itemPath);
				break;

			case 1:

				// open project
				explorer.openFile(explorer.itemPath);
				break;

			case 2:

				// rename project
				if (name.startsWith("__fo")) {

					explorer.showRenameDirectoryDialog(explorer.rootDir + "/#" + fileName);
				} else {

					explorer.showRenameProjectDialog(explorer.itemPath);
				}
				break;

			case 3:

				// delete project
				if (name.startsWith("__fo")) {

					// The folder flag is true exactly for "__fo" names.
					explorer.confirmDelete(filePath, true);
				} else {

					explorer.confirmDelete(filePath, false);
				}
				break;

			case 4:

				// move project to new folder
				explorer.showMoveDialog(explorer.itemPath);
				break;

			case 5:

				// set project folder as the root
				explorer.navigateTo(explorer.menuPath);
				break;

			case 6:

				// import icon image
				explorer.importFile(explorer.menuPath, "icon", ".png");
				break;

			case 7:

				// import image
				explorer.importFile(explorer.menuPath, "file", ".jpg");
				break;

			case 8:

				// import file
				explorer.importFile(explorer.menuPath, "file", null);
				break;

			case 9:

				// show project properties
				explorer.activity.showInterstitial();
				explorer.showPropertiesDialog(explorer.itemPath);
				break;

			case 10:

				// copy project folder
				explorer.selectDirectory(filePath, new File(filePath).getParent());
				// Selection starts in the source's parent folder, while filePath stays as the item
				// being copied.
				break;

		}
		return true;

	}

}
