/*
 * Swipes between three side-by-side panes. While dragging, the content view follows the finger and
 * the Plugins first and third panes stay one screen width to its left and right. On release, the
 * panes animate into place and Plugins.activePane is set to 0, 1 or 2.
 */
package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class PaneSwipeListener implements View.OnTouchListener {
	
	boolean enabled;
	Plugins plugins;
	View contentView;
	int screenWidth;
	int screenHeight;
	private float dragOffsetX;
	private float dragOffsetY;
	boolean held,moving,clicked,horizontal;
	int moveState;
	private float downX,upX,downY,upY,moveX,moveY;
	private long downTime,upTime;
	private final ProjectBrowser browser;

	public PaneSwipeListener(ProjectBrowser cbr, View v, Plugins act, boolean enable) {
		browser = cbr;
		downX=0;
		upX=0;
		downY=0;
		upY=0;
		moveX=0;
		moveY=0;
		downTime=0;
		upTime=0;
		// The screen size is read once here, and every pane offset below uses this width.
		WindowManager wmanager = act.getWindowManager();
		screenWidth = wmanager.getDefaultDisplay().getWidth();
		screenHeight = wmanager.getDefaultDisplay().getHeight();
		plugins = act;
		contentView = v;
		enabled = enable;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// All these flags reset on every event, so moveState is 0 on each ACTION_MOVE. The
		// direction is therefore judged again each time from the total movement since ACTION_DOWN.
		clicked=false;
		held=false;
		moving=false;
		horizontal=true;
		moveState=0;
		browser.dragging=false;
		browser.gestureMoved=false;
		switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN: 
				// The offset keeps the grab point under the finger: with the view at 0, a down at
				// rawX 300 gives -300, so a move to rawX 100 puts the view at -200.
				dragOffsetX = contentView.getX() - ev.getRawX();
				dragOffsetY = contentView.getY() - ev.getRawY();

				downTime = System.currentTimeMillis();
				downX = ev.getRawX();
				downY = ev.getRawY();
				break;

			case MotionEvent.ACTION_MOVE: 
				moving = true;
				moveY = ev.getRawY();
				moveX = ev.getRawX();
				if(moveState == 0){
					// Equal horizontal and vertical movement counts as horizontal.
					if(Math.abs(moveX-downX)<Math.abs(moveY-downY)){
						horizontal = false;
					}
					else{
						horizontal = true;
					}
					if (horizontal) {
						browser.dragging=true;
						browser.gestureMoved=true;
					}
				}
				moveState=1;
				if(horizontal) {
					contentView.animate().x(ev.getRawX() + dragOffsetX).setDuration(0).start();

					plugins.firstPane.animate().x(ev.getRawX() + dragOffsetX-screenWidth).setDuration(0).start();
					plugins.thirdPane.animate().x(ev.getRawX() + dragOffsetX+screenWidth).setDuration(0).start();
				}
				break;

			case MotionEvent.ACTION_UP:
				upTime = System.currentTimeMillis();
				upX = ev.getRawX();
				upY = ev.getRawY();
				if(upX!=downX||upY!=downY)
					browser.gestureMoved=true;
				// Quick horizontal flicks switch panes directly; otherwise snap by position
				if(upTime-downTime<300&&upX<downX&&(Math.abs(downY-upY)<50)&&(Math.abs(downX-upX)>25)){
					// A left flick brings the third pane to 0 and leaves the first pane wherever
					// the drag left it.
					contentView.animate().x(-screenWidth).setDuration(300).start();
					plugins.thirdPane.animate().x(-screenWidth+screenWidth).setDuration(300).start();
					plugins.activePane=2;
				}
				else if(upTime-downTime<300&&upX>downX&&(Math.abs(downY-upY)<50)&&(Math.abs(downX-upX)>25)){
					contentView.animate().x(screenWidth).setDuration(300).start();
					plugins.firstPane.animate().x(screenWidth-screenWidth).setDuration(300).start();
					plugins.activePane=0;
				}
				else if(contentView.getX()<-(screenWidth/2)){
					contentView.animate().x(-screenWidth).setDuration(300).start();
					plugins.firstPane.animate().x(-screenWidth-screenWidth).setDuration(300).start();
					plugins.thirdPane.animate().x(-screenWidth+screenWidth).setDuration(300).start();
					plugins.activePane=2;
				}
				else if(contentView.getX()<(screenWidth/2)){
					contentView.animate().x(0).setDuration(300).start();
					plugins.firstPane.animate().x(0-screenWidth).setDuration(300).start();
					plugins.thirdPane.animate().x(0+screenWidth).setDuration(300).start();
					plugins.activePane=1;
				}
				else{
					contentView.animate().x(screenWidth).setDuration(300).start();
					plugins.firstPane.animate().x(screenWidth-screenWidth).setDuration(300).start();
					plugins.thirdPane.animate().x(screenWidth+screenWidth).setDuration(300).start();
					plugins.activePane=0;
				}
				break;
		} 
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
