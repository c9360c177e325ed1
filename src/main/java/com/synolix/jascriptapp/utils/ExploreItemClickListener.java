/*
 * Handles a tap on an entry in the single-choice dialog built by FileChooser.explore. It turns the
 * tapped label back into a full path, then either descends into that folder or reports the file to
 * the chooser's select listener.
 */
package com.synolix.jascriptapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.List;

class ExploreItemClickListener implements DialogInterface.OnClickListener{
	private final FileChooser chooser;
	private final List displayList;
	private final List dl;
	private final List fl;
	/**
	 * These are the labels exactly as shown, so the tap index maps straight into this array. Each
	 * label starts with the four-character prefix that explore adds, which the path builder strips
	 * with substring(4).
	 */
	private final String[] allFiles;
	private final Context context;
	
	ExploreItemClickListener(FileChooser chooser, List displayList, List dl, List fl, String[] allFiles, Context context){
		this.chooser = chooser;
		this.displayList = displayList;
		this.dl = dl;
		this.fl = fl;
		this.allFiles = allFiles;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		// check if not the path
		if(chooser.hidePath || (!chooser.hidePath && which != 0)){
			// build the full path of the tapped entry
			String newPath = chooser.currentPath + "/" + (chooser.hideExtension ? (String) displayList.get( which + dl.size() - fl.size() ) : allFiles[which]).substring(4);
			
			File newFile = new File( newPath );
			
			// Folders reopen the dialog one level down. Files are reported with false, which tells
			// them apart from a folder picked with the Select button.
			if(newFile.isDirectory()) chooser.explore(context, newPath);
			else if(chooser.selectListener != null) chooser.selectListener.onSelect(newPath, false);
		}
	}
}
