/*
 * Each interval tick posts a ClearOverlayTask to the activity's UI thread, where it stops the
 * interval and removes the popup.
 */
package com.synolix.jascriptapp;

import android.app.Activity;

import com.synolix.jascriptapp.utils.Interval;

class IntervalActivityListener implements Interval.IntervalListener {

	private final Activity activity;

	IntervalActivityListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onInterval() {
		this.activity.runOnUiThread(new ClearOverlayTask(this));
	}
}
