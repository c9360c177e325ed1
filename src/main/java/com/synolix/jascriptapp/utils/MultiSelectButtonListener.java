/*
 * Handles Select in the multi-choice browser by reporting the folder being shown through the
 * multi-select callback.
 */
package com.synolix.jascriptapp.utils;

import android.content.DialogInterface;

class MultiSelectButtonListener implements DialogInterface.OnClickListener{
	private final FileChooser chooser;
	
	MultiSelectButtonListener(FileChooser chooser){
		this.chooser = chooser;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		// return the current folder
		String[] path = new String[1];
		// The folder is wrapped in a one-element array, so the same onMultiSelect callback serves
		// both folder and file picks.
		path[0] = chooser.currentPath;
		if(chooser.multiSelectListener != null) chooser.multiSelectListener.onMultiSelect( path );
	}
}
