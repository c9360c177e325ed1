/*
 * Handles the Select button of the single-choice browser by reporting the folder being shown to
 * the select listener, with true to mark it as a folder.
 */
package com.synolix.jascriptapp.utils;

import android.content.DialogInterface;

class ExploreSelectButtonListener implements DialogInterface.OnClickListener{
	private final FileChooser chooser;
	
	ExploreSelectButtonListener(FileChooser chooser){
		this.chooser = chooser;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		// return the current folder
		if(chooser.selectListener != null) chooser.selectListener.onSelect(chooser.currentPath, true);
	}
}
