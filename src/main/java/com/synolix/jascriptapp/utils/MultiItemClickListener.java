package com.synolix.jascriptapp.utils;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.List;

class MultiItemClickListener implements DialogInterface.OnMultiChoiceClickListener{
	private final FileChooser chooser;
	private final List displayList;
	private final List dl;
	private final List fl;
	private final String[] allFiles;
	private final Context context;
	private final boolean[] checked;
	
	MultiItemClickListener(FileChooser chooser, List displayList, List dl, List fl, String[] allFiles, Context context, boolean[] checked){
		this.chooser = chooser;
		this.displayList = displayList;
		this.dl = dl;
		this.fl = fl;
		this.allFiles = allFiles;
		this.context = context;
		this.checked = checked;
	}
	
	/**
	 * A folder tap closes this dialog and opens the folder, dropping any checks made here. Tapping
	 * the path row reopens the current folder. Any other tap only records its state in checked,
	 * which the Ok button reads.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked){
		// build the full path of the tapped entry
		String newPath = chooser.currentPath + "/" + (chooser.hideExtension ? (String) displayList.get( which + dl.size() - fl.size() ) : allFiles[which]).substring(4);
		
		File newFile = new File( newPath );
		
		// open the folder if a directory was tapped
		if( newFile.isDirectory() ){
			dialog.dismiss();
			chooser.multiExplore(context, newPath);
		// check if the path item at the top was tapped
		}else if(which == 0 && !chooser.hidePath){
			// reopen the current folder
			dialog.dismiss();
			chooser.multiExplore(context, chooser.currentPath);
		}else checked[which] = isChecked;
	}
}
