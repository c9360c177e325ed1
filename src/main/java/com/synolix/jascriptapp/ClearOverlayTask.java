package com.synolix.jascriptapp;

class ClearOverlayTask implements Runnable {

	private final IntervalActivityListener listener;

	ClearOverlayTask(IntervalActivityListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// An IllegalArgumentException for a view no longer attached is ignored; popupText always
		// ends up null.
		try {
			Utils.interval.stop();
			Utils.interval = null;
			Utils.windowManager.removeView(Utils.popupText);
		} catch (IllegalArgumentException exception) {
		} catch (Throwable exception) {
			Utils.popupText = null;
		}
		Utils.popupText = null;
	}
}
