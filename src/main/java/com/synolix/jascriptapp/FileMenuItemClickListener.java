/*
 * Maps a popup menu choice to the owner action for the currently selected path. Every action reads
 * owner.selectedPath at click time.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{
	private final ScriptBrowser owner;
	
	FileMenuItemClickListener(ScriptBrowser owner){
		this.owner = owner;
	}
	
	 public boolean onMenuItemClick(MenuItem item) {
			switch (item.getItemId()) {
			case 0:
				// An interstitial is shown before the file is opened.
				owner.activity.showInterstitial();
				owner.openFile(owner.selectedPath);
				break;
			case 1:
				owner.editFile(owner.selectedPath);
				break;
			case 2:
				owner.showRenameDialog(owner.selectedPath);
		        break;
			case 3:
				// Files and folders get different delete confirmations, chosen by whether the path
				// is a directory.
				if(!new File(owner.selectedPath).isDirectory()){
					owner.confirmDeleteFile(owner.selectedPath);
				}
				else{
					owner.confirmDeleteFolder(owner.selectedPath);
				}
				break;
			case 4:
				owner.addToProjects(owner.selectedPath);
				break;
			case 6:
				owner.showDetails(owner.selectedPath);
				break;
			case 7:
				// The copy dialog starts in the item's parent folder.
				owner.showCopyDialog(owner.selectedPath, new File(owner.selectedPath).getParent());
				break;
			}
		    // Returns true for every id, including unmatched ones such as 5, so the menu always
		    // treats the click as handled.
		    return true;
		}
}
