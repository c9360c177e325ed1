/*
 * Loads the owner's file list for its current search text, then posts a grid update to the UI
 * thread.
 */
package com.synolix.jascriptapp;

class RefreshFilesTask implements Runnable {

	private final ScriptBrowser owner ;
	RefreshFilesTask(ScriptBrowser owner ){
		this.owner = owner;
	}
	
	/**
	 * Static accessor that UpdateFileListRunnable uses to reach the owner.
	 */
	static ScriptBrowser getOwner(RefreshFilesTask task) {
		return task.owner;
	}
	
	public void run() {
        owner.loadFiles(owner.searchText);
    	    
        // Posted only after loadFiles returns, so the adapter gets the freshly loaded lists.
        owner.activity.runOnUiThread(new UpdateFileListRunnable(this));            
	}
}
