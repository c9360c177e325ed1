package com.synolix.jascriptapp;

import java.io.File;
import java.util.Comparator;

// custom comparator for sorting list items
class FileNameComparator implements Comparator 
{

	private final ProjectBrowser explorer;
	private final String basePath;


	FileNameComparator(ProjectBrowser explorer, String basePath) {

		this.explorer = explorer;
		this.basePath = basePath;
	}


	/**
	 * Each name resolves to its project file: <name>/<name>.txt, else .html, else .js. For
	 * example, "demo" → basePath/demo/demo.txt.
	 */
	public int compareNames(String name1, String name2) {

		// project extension
		String ext = ".txt";

		// files path
		String file1 = basePath + "/" + name1 + "/" + name1 + ext;

		// check if file exists
		if (!new File(file1).exists()) {
			file1 = basePath + "/" + name1 + "/" + name1 + ".html";
			// If none of the three exists, the .js path is kept. File.lastModified() and length()
			// then return 0 for it.
			if (!new File(file1).exists()) file1 = basePath + "/" + name1 + "/" + name1 + ".js";
		}

		// files path
		String file2 = basePath + "/" + name2 + "/" + name2 + ext;

		// check if file exists
		if (!new File(file2).exists()) {
			file2 = basePath + "/" + name2 + "/" + name2 + ".html";
			if (!new File(file2).exists()) file2 = basePath + "/" + name2 + "/" + name2 + ".js";
		}

		// provide file list sort order: last modified
		if (explorer.sortBy==1) {

			// The long difference is reduced to -1/0/1 rather than cast to int, so large gaps keep
			// their sign.
			long comp = new File(file1).lastModified() - new File(file2).lastModified();
			if (comp < 0) if (explorer.sortOrder==0) return -1; else return 1;
			else if (comp > 0) if (explorer.sortOrder==0) return 1; else return -1;
			else return 0;

		// provide file list sort order: file size
		} else if (explorer.sortBy==2) {

			long comp = new File(file1).length() - new File(file2).length();
			if (comp < 0) if (explorer.sortOrder==0) return -1; else return 1;
			else if (comp > 0) if (explorer.sortOrder==0) return 1; else return -1;
			else return 0;

		// provide file list sort order: default alphabetical ascending/descending
		} else if (explorer.sortOrder==0) return name1.compareToIgnoreCase(name2);
		else return -name1.compareToIgnoreCase(name2);

	}


	@Override
	public int compare(Object o1, Object o2) {

		// This is a raw Comparator, so a non-String element throws ClassCastException.
		return compareNames((String) o1, (String) o2);
	}

}
