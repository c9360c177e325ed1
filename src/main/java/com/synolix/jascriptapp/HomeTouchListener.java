/*
 * Closes the home notification panel on a left swipe. The down point is recorded in the same
 * shared spare float fields that HomeSwipeListener uses.
 */
package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {
	
	private final HomeActivity home;
	
    HomeTouchListener(HomeActivity ha) {
		home = ha;
	}
    @Override
    public boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.spareFloatI = event.getX();home.spareFloatJ = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// A right swipe is ignored; a left swipe closes the open notification panel
				if(event.getX() - home.spareFloatI
				   > 0 && Math.abs(event.getX() - home.spareFloatI) > Math.abs(event.getY() - home.spareFloatJ)) {
				} else if(event.getX() - home.spareFloatI
						  < 0 && Math.abs(event.getX() - home.spareFloatI) > Math.abs(event.getY() - home.spareFloatJ)) {
					// Example: down at x 300, up at x 100 with 20 pixels of vertical travel gives
					// dx -200, a left swipe. The toggle runs only while the panel is open, so the
					// gesture always leaves it closed.
					if(home.notificationPanelOpen) {
						home.toggleNotificationPanel();
					}
				}
				break;
		}
		// Consuming every event keeps the matching ACTION_UP coming to this listener.
		return true;
    }
	

}
