/*
 * Orders app folder names using the host's sortType and sortOrder: 1 compares modification times,
 * 2 compares file lengths, and any other value compares names ignoring case. A sortOrder of 0
 * sorts ascending and any other value sorts descending. Each comparison resolves both files as
 * appsDir + "/" + name.
 */
package com.synolix.jascriptapp;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator{
	private final AppGridManager host;

	FileComparator(final AppGridManager host){
		this.host = host;
	}

	public int compareFiles(final String name1, final String name2){
		int result = -1;
		if(host.sortType == 1){
			// E.g. with sortOrder 0, a folder modified earlier than the other gives -1 and sorts
			// first; equal times give 0.
			if(new File(host.appsDir + "/" + name1).lastModified() - new File(host.appsDir + "/" + name2).lastModified() < 0)result = host.sortOrder == 0 ?-1:  1;
			else result = new File(host.appsDir + "/" + name1).lastModified() - new File(host.appsDir + "/" + name2).lastModified() == 0 ?0:  (host.sortOrder == 0 ?  1:  -1);
		}else if(host.sortType == 2){
			if(new File(host.appsDir + "/" + name1).length() - new File(host.appsDir + "/" + name2).length() < 0)result = host.sortOrder == 0 ?-1:  1;
			else result = new File(host.appsDir + "/" + name1).length() - new File(host.appsDir + "/" + name2).length() == 0 ?0:  (host.sortOrder == 0 ?  1:  -1);
		}else{
			if(host.sortOrder == 0)result = name1.compareToIgnoreCase(name2);
			else result = -name1.compareToIgnoreCase(name2);
		}
		return result;
	}

	@Override
	public int compare(final Object a, final Object b){
		// Both elements must be Strings, or the cast throws ClassCastException.
		return compareFiles(((String)a), ((String)b));
	}

}
