/*
 * Handles the Back button of the single-choice browser by reopening FileChooser.explore on the
 * parent of the folder being shown.
 */
package com.synolix.jascriptapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

class ExploreBackButtonListener implements DialogInterface.OnClickListener{
	private final FileChooser chooser;
	private final Context context;
	
	ExploreBackButtonListener(FileChooser chooser, Context context){
		this.chooser = chooser;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		final String parentPath = new File(chooser.currentPath).getParent();
		// Moves up only while the current folder differs from the starting folder and is at least
		// as long. For example, with originalPath "/sdcard" and currentPath "/sdcard/docs", it
		// explores "/sdcard"; at "/sdcard" itself, nothing is reopened.
		if(!chooser.originalPath.equals(chooser.currentPath) && chooser.originalPath.length() <= chooser.currentPath.length())
			chooser.explore(context, parentPath);
	}
}
