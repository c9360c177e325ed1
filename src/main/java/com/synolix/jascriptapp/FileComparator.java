package com.synolix.jascriptapp;

import java.io.File;
import java.util.Comparator;

/**
 * Orders app names inside appsDir. sortType 1 sorts by modification time, 2 by size, and anything
 * else by name ignoring case. sortOrder 0 is ascending; any other value is descending.
 */
class FileComparator implements Comparator{
	private final AppGridManager host;

	FileComparator(final AppGridManager host){
		this.host = host;
	}

	public int compareFiles(final String p1, final String p2){
		int p3 = -1;
		if(host.sortType == 1){
			// Only the sign of the long difference is used. For example, times 1000 and 2000 give
			// -1000, so the result is -1 ascending and 1 descending. A missing file reads as 0.
			if(new File(host.appsDir + "/" + p1).lastModified() - new File(host.appsDir + "/" + p2).lastModified() < 0)p3 = host.sortOrder == 0 ?-1:  1;
			else p3 = new File(host.appsDir + "/" + p1).lastModified() - new File(host.appsDir + "/" + p2).lastModified() == 0 ?0:  (host.sortOrder == 0 ?  1:  -1);
		}else if(host.sortType == 2){
			if(new File(host.appsDir + "/" + p1).length() - new File(host.appsDir + "/" + p2).length() < 0)p3 = host.sortOrder == 0 ?-1:  1;
			else p3 = new File(host.appsDir + "/" + p1).length() - new File(host.appsDir + "/" + p2).length() == 0 ?0:  (host.sortOrder == 0 ?  1:  -1);
		}else{
			// Ties are possible, for example "App" and "app" compare as equal.
			if(host.sortOrder == 0)p3 = p1.compareToIgnoreCase(p2);
			else p3 = -p1.compareToIgnoreCase(p2);
		}
		return p3;
	}

	@Override
	public int compare(final Object p1, final Object p2){
		return compareFiles(((String)p1), ((String)p2));
	}

}
