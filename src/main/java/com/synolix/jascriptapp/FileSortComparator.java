package com.synolix.jascriptapp;

import java.io.File;
import java.util.Comparator;

/**
 * Items are entry names in owner.currentPath; a non-String item makes the cast throw
 * ClassCastException.
 */
class FileSortComparator implements Comparator<Object> {
	private final ScriptBrowser owner;
	
	FileSortComparator(ScriptBrowser owner){
		this.owner = owner;
	}
	
	/**
     * Compares two file names in the current folder. Uses the owner's sort
     * type and sort order to determine the sorting field and direction
     * 
     * @param obj1
     *            The first file name
     * @param obj2
     *            The second file name
     * @return The result of the comparison
     */
    public int compareFiles(String obj1, String obj2) {
        int ret = -1;
        
        // A sortType of 1 sorts by modification time and 2 by size; any other value sorts by name,
        // ignoring case. A sortWay of 0 means ascending, 1 descending.
        if (owner.sortType == 1) {
            // A missing file reports 0, so it sorts as oldest.
            long t1 = new File(owner.currentPath + "/" + obj1).lastModified();
            long t2 = new File(owner.currentPath + "/" + obj2).lastModified();

            // Only the sign of the long difference is used; it is never narrowed to int.
            if (t1 - t2 < 0) {
                ret = owner.sortWay == 0 ? -1 : 1;
            } else {
                ret = t1 - t2 == 0 ? 0 : owner.sortWay == 0 ? 1
                        : -1;
            }
        } else if (owner.sortType == 2) {
            long t1 = new File(owner.currentPath + "/" + obj1).length();
            long t2 = new File(owner.currentPath + "/" + obj2).length();

            if (t1 - t2 < 0) {
                ret = owner.sortWay == 0 ? -1 : 1;
            } else {
                ret = t1 - t2 == 0 ? 0 : owner.sortWay == 0 ? 1
                        : -1;
            }
        } else {
            ret = owner.sortWay == 0 ? obj1.compareToIgnoreCase(obj2)
                    : -obj1.compareToIgnoreCase(obj2);
        }
        return ret;
    }

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareFiles((String)obj1, (String)obj2);
	}
    
}
