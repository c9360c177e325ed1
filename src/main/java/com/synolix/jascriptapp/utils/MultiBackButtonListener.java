/*
 * Handles the Back button of the multi-choice browser by reopening FileChooser.multiExplore on the
 * parent of the folder being shown.
 */
package com.synolix.jascriptapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

class MultiBackButtonListener implements DialogInterface.OnClickListener{
	private final FileChooser chooser;
	private final Context context;
	
	MultiBackButtonListener(FileChooser chooser, Context context){
		this.chooser = chooser;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		final String parentPath = new File(chooser.currentPath).getParent();
		// The rule matches the single-choice Back button. With originalPath "/sdcard" and
		// currentPath "/sdcard/pics", it reopens "/sdcard", and at the starting folder it does
		// nothing.
		if(!chooser.originalPath.equals(chooser.currentPath) && chooser.originalPath.length() <= chooser.currentPath.length())
			chooser.multiExplore(context, parentPath);
	}
}
