/*
 * Handles Ok in the multi-choice browser. It turns every checked row into a full path and delivers
 * all of them to the multi-select listener in one array.
 */
package com.synolix.jascriptapp.utils;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class MultiOkButtonListener implements DialogInterface.OnClickListener{
	private final FileChooser chooser;
	private final boolean[] checked;
	private final String[] allFiles;
	
	MultiOkButtonListener(FileChooser chooser, boolean[] checked, String[] allFiles){
		this.chooser = chooser;
		this.checked = checked;
		this.allFiles = allFiles;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		int i=0;
		List selectList = new ArrayList();
		
		// process the list
		for(boolean c : checked){
			// checked and allFiles are built from the same list, so their indexes line up. For
			// example, with path "/sdcard" and row 1 checked as the prefixed "a.txt", this adds
			// "/sdcard/a.txt".
			if(c) selectList.add( chooser.currentPath + "/" + allFiles[i].substring(4) );
			i++;
		}
		
		// return the data
		String[] selection = (String[]) selectList.toArray(new String[selectList.size()]);
		// An empty array is still delivered when nothing is checked.
		if(chooser.multiSelectListener != null) chooser.multiSelectListener.onMultiSelect( selection );
	}
}
