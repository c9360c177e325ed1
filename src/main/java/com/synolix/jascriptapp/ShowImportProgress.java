package com.synolix.jascriptapp;

/** Shows the Fix Imports progress bar, one step per candidate class name. */
class ShowImportProgress implements Runnable {
	Edit edit;
	int count, start, end;

	ShowImportProgress(Edit edit, int count, int start, int end) {
		this.edit = edit;
		this.count = count;
		this.start = start;
		this.end = end;
	}

	@Override
	public void run() {
		Utils.showProgress(edit, "Fixing imports", count);
	}
}
