/*
 * Posted to the UI thread after RefreshTask's loadApps, so the host's freshly loaded appNames and
 * icons reach the grid adapter there.
 */
package com.synolix.jascriptapp;

class ListUpdateTask implements Runnable{
	private final RefreshTask owner;

	ListUpdateTask(final RefreshTask owner){
		this.owner = owner;
	}

	@Override
	public void run(){
		RefreshTask.getHost(owner).gridAdapter.setList(RefreshTask.getHost(owner).appNames, RefreshTask.getHost(owner).icons);
	}

}
