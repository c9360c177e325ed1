package com.synolix.jascriptapp;

/**
 * Runnable that holds a progress value fixed at construction and passes it to Utils.updateProgress
 * when run.
 */
class ProgressRunnable implements Runnable {

	int progress;

    public ProgressRunnable(int progress) {
    	super();
    	this.progress = progress;
    	}
    	@Override
    	public void run() {
    		// Update the progress bar
    		Utils.updateProgress(progress);
    }
}
