/*
 * Orders directory entries by name, ignoring case, for the multi-choice browser.
 */
package com.synolix.jascriptapp.utils;

import java.util.Comparator;

class MultiFileNameComparator implements Comparator<String>{
	private final FileChooser chooser;
	
	MultiFileNameComparator(FileChooser chooser){
		this.chooser = chooser;
	}
	
	/**
	 * Uses compareToIgnoreCase, so "Zip" sorts after "apple".
	 */
	@Override
	public int compare(String str1, String str2){
		// sort alphabetically
		return str1.compareToIgnoreCase(str2);
	}
}
