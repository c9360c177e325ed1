package com.synolix.jascriptapp;

// background task for loading list entries
class BackgroundLoadTask implements Runnable 
{

	private final ProjectBrowser explorer;


	BackgroundLoadTask(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	static ProjectBrowser getExplorer(BackgroundLoadTask variable){
		return variable.explorer;
	}


	/**
	 * Scans on the calling thread, then posts the adapter update to the UI thread, where views may
	 * change.
	 */
	@Override
	public void run() {

		// add projects to list
		explorer.scanDirectory(explorer.rootDir);

		// refresh adapter on ui thread
		explorer.activity.runOnUiThread(new ListRefreshTask(this));
	}

}
