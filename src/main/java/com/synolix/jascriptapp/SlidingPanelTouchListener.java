/*
 * Drags a view sideways with the finger, and on release animates it and plugins' second pane to
 * one of two resting positions. It records which pane is active in plugins.activePane. The second
 * pane always sits one screen width to the left of the view, so the two move as a single strip.
 * The listener also drives the owner's pendingAction and busy flags, which each event clears
 * first, then sets on release and on horizontal drags.
 */
package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;

class SlidingPanelTouchListener implements View.OnTouchListener{
	View view;
	private float downX;
    private float upX;
    private float downY;
	private float upY;
    private float moveX;
    private float moveY;
    private long downTime;
    private long upTime;
    private float touchOffsetX;
    private float touchOffsetY;
    int moveStarted;
    boolean enabled;
    boolean allowSwipe;
    boolean moving;
    boolean consumed;
    boolean flingHandled;
    Plugins plugins;
    int screenWidth;
    int screenHeight;
    /**
     * owner receives the pendingAction and busy flags.
     */
    private final ScriptBrowser owner;
    
    public SlidingPanelTouchListener(ScriptBrowser owner, View view, Plugins plugins, boolean enabled){
    	this.owner = owner;
    	downX = 0;
		upX = 0;
		downY = 0;
		upY = 0;
		moveX = 0;
		moveY = 0;
		downTime = 0;
		upTime = 0;
		moveStarted = 0;
		// The screen size is read once here, so later size changes are not seen.
		screenWidth = plugins.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = plugins.getWindowManager().getDefaultDisplay().getHeight();
		this.plugins = plugins;
		this.view = view;
		this.enabled = enabled;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// These per-event flags and the owner's flags are reset at the start of every call, so no
		// event inherits them from the previous one.
		consumed = false;
		flingHandled = false;
		moving = false;
		moveStarted = 0;
		allowSwipe = true;
		owner.pendingAction = false;
		owner.busy = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // Start tracking the touch
            touchOffsetX = view.getX() - event.getRawX();
            touchOffsetY = view.getY() - event.getRawY();
            downTime = System.currentTimeMillis();
            downX = event.getRawX();
            downY = event.getRawY();
            break;
        }

        case MotionEvent.ACTION_UP: {
            owner.pendingAction = true;
            upTime = System.currentTimeMillis();
            upX = event.getRawX();
        	upY = event.getRawY();
        	
            // Any movement between down and up marks the owner busy; a release at the exact down
            // point leaves busy false.
            if((upX!=downX || upY!=downY)){
        		owner.busy = true;
            }
            
    		// A fling must last under 300 ms, go rightward more than 25 px and stay under 50 px
    		// vertically. For example, down at (100,400) and up at (160,420) after 200 ms
    		// qualifies.
    		if(upTime - downTime < 300 && 
        			upX > downX && 
        			Math.abs(downY - upY) < 50 &&
        			Math.abs(downX - upX) > 25){
        		//quick swipe right: slide the view off to the right and bring in the second pane
        				
        		view.animate().x(screenWidth).setDuration(300).start();
        		// screenWidth - screenWidth is 0, so the second pane fills the screen as the view
        		// leaves.
        		plugins.secondPane.animate().x(screenWidth - screenWidth).setDuration(300).start();
        		plugins.activePane = 1;
        	}
        	else if(view.getX() < screenWidth/2){ //swipe back to original position
        		
        		// Released left of the middle, for example at x 400 on a 1080 px screen: the view
        		// returns to 0 and the second pane moves a full width off to the left.
        		view.animate().x(0).setDuration(300).start();	
        		plugins.secondPane.animate().x(0 - screenWidth).setDuration(300).start();
        		plugins.activePane = 2;
        		
        		if(view.getX() < -(screenWidth/2)){ //fully swipe back to original position
        			
        			view.animate().x(0).setDuration(300).start();	
            		plugins.secondPane.animate().x(-screenWidth).setDuration(300).start();
            		plugins.activePane = 2;
        		}
        	}
            else{ //released past the middle: slide the view off to the right
            	
            	// Released at or right of the middle, for example at x 600 on a 1080 px screen:
            	// the view leaves to the right, as for a fling.
            	view.animate().x(screenWidth).setDuration(300).start();
        		plugins.secondPane.animate().x(screenWidth - screenWidth).setDuration(300).start();
        		plugins.activePane = 1;
        	}
            break;
        }

        case MotionEvent.ACTION_MOVE: {
        	moving = true;
        	moveY = event.getRawY();
        	moveX = event.getRawX();
        	if(moveStarted == 0){
            	// A move more vertical than horizontal turns swiping off for this event, so
            	// vertical scrolling does not drag the panel.
            	if(Math.abs(moveX-downX)<Math.abs(moveY-downY)){
                	allowSwipe = false;
                }
                
                if(allowSwipe){ 
                	owner.pendingAction = true;
                	owner.busy = owner.pendingAction; 
                }
        	}
        	
        	moveStarted = 1;
        	if(allowSwipe){
        		// The view follows the finger only while its left edge is at or right of 0, so it
        		// cannot be dragged off to the left.
        		if((view.getX() >= 0)){ 
        			
        			view.animate().x(event.getRawX() + touchOffsetX).setDuration(0).start();
        			// The second pane trails exactly one screen width behind the view.
        			plugins.secondPane.animate().x(event.getRawX() + touchOffsetX - screenWidth).setDuration(0).start();
        		}
        	}
            break;
        }
        default:
            // Other actions, such as cancel, return at once without moving either pane.
            return false;
        }
		// Returns false even for handled events, so the touch is not consumed here.
		return false;
	}

}
