/*
 * Runs evaluate2 after the first page load, delayed by PageClient.
 */
package com.synolix.jascriptapp.web;

class PageFinishedTask implements Runnable {

	PageClient client;
	PageFinishedTask(PageClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.loader.funcs.evaluate2();
	}
}
