/*
 * Detects horizontal swipes on a home view. The down position is kept in the activity's
 * spareFloatI and spareFloatJ fields, which HomeTouchListener also writes, and is compared with
 * the release point.
 */
package com.synolix.jascriptapp;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class HomeSwipeListener implements View.OnTouchListener {
	
	private final HomeActivity home;
	HomeSwipeListener(HomeActivity ha) {
		home = ha;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.spareFloatI = event.getX();home.spareFloatJ = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				//handle right swipe
				if(event.getX() - home.spareFloatI
				   > 0 && Math.abs(event.getX() - home.spareFloatI) > Math.abs(event.getY() - home.spareFloatJ)) {
					// Example: down at (100,200) and up at (300,250) gives dx 200, larger than dy
					// 50, so this is a right swipe. The panel is opened only if it is closed.
					if(!home.notificationPanelOpen) {
						home.toggleNotificationPanel();
					}
				} else if(event.getX() - home.spareFloatI
						  < 0 && Math.abs(event.getX() - home.spareFloatI) > Math.abs(event.getY() - home.spareFloatJ)) {
					// A left swipe, with negative horizontal travel larger than the vertical
					// travel, starts the Plugins activity.
					Class<?> activityClass;
					try {
						activityClass = Class.forName("com.synolix.jascriptapp.Plugins");
					} catch(ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				    home.startActivity(new Intent(home, activityClass));
				}
				break;
		}
		// Returning true consumes the down event, so the later ACTION_UP is delivered to this
		// listener.
		return true;
	}
	
}
