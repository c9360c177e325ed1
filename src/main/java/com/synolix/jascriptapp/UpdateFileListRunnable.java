/*
 * Runs on the UI thread after RefreshFilesTask has loaded the lists, and hands the owner's item
 * names and icon ids to the grid adapter.
 */
package com.synolix.jascriptapp;

class UpdateFileListRunnable implements Runnable {
	private final RefreshFilesTask parentTask;
	
	UpdateFileListRunnable(RefreshFilesTask parentTask) {
		this.parentTask = parentTask;
	}
	
	public void run() {
		RefreshFilesTask.getOwner(parentTask).gridAdapter.setList(RefreshFilesTask.getOwner(parentTask).itemNames, RefreshFilesTask.getOwner(parentTask).iconIds);		 
	 }
}
