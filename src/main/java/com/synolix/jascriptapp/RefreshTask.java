/*
 * Calls loadApps on whatever thread runs it, then posts ListUpdateTask so the adapter is updated
 * only on the UI thread.
 */
package com.synolix.jascriptapp;

//refresh app list on new thread

class RefreshTask implements Runnable{
	private final AppGridManager host;

	RefreshTask(final AppGridManager host){
		this.host = host;
	}

	static AppGridManager getHost(final RefreshTask task){
		return task.host;
	}

	@Override
	public void run(){
		host.loadApps();
		host.host.runOnUiThread(new ListUpdateTask(this));
	}
}
