/*
 * Pushes the browser's scanned entries and labels into its list adapter, reaching the browser
 * through the owning background load task.
 */
package com.synolix.jascriptapp;

class ListRefreshTask implements Runnable 
{

	private final BackgroundLoadTask owner;


	ListRefreshTask(BackgroundLoadTask owner) {

		this.owner = owner;
	}


	@Override
	public void run() {

		// refresh list
		BackgroundLoadTask.getExplorer(owner).adapter.setList(BackgroundLoadTask.getExplorer(owner).entries, BackgroundLoadTask.getExplorer(owner).labels);
	}

}
