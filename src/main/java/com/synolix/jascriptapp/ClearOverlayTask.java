package com.synolix.jascriptapp;

class ClearOverlayTask implements Runnable {

	private final IntervalActivityListener listener;

	ClearOverlayTask(IntervalActivityListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// An IllegalArgumentException for a view no longer attached is ignored; textview always
		// ends up null.
		try {
			Utils.inte.stop();
			Utils.inte = null;
			Utils.windowManager.removeView(Utils.textview);
		} catch (IllegalArgumentException exception) {
		} catch (Throwable exception) {
			Utils.textview = null;
		}
		Utils.textview = null;
	}
}
