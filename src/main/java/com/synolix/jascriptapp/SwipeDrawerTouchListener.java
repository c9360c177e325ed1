/*
 * Drives the horizontal swipe between the app list and the Plugins activity's second pane.
 * ACTION_DOWN records the raw touch point, the time and the list's offset from the finger.
 * ACTION_MOVE decides the direction and, for horizontal drags, moves the list and the drawer
 * together with zero duration. ACTION_UP snaps both views to one pane and records it in
 * activePane. The host's refreshing and locked flags mark when a drag rather than a plain tap is
 * in progress.
 */
package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;

//Class to handle touches on the app list

class SwipeDrawerTouchListener implements View.OnTouchListener{
    private final AppGridManager host;
    int height;
    private float moveRawX;
    int gestureState;
    Plugins activity;
    View view;
    private float downRawX;
    private boolean allowSwipe;
    /**
     * Difference between the list's x and the finger's raw x at ACTION_DOWN, so the list keeps the
     * same spot under the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private long downTime;
    boolean moveSeen;
    boolean pendingAction;
    boolean horizontalSwipe;
    private long upTime;
    private float moveRawY;
    private float downRawY;
    boolean wasHandled;
    /**
     * Display width in pixels, read once at construction; the list moves between x 0 and -width,
     * and the drawer between width and 0.
     */
    int width;
    private float upRawX;
    private float upRawY;

    //Constructor
    public SwipeDrawerTouchListener(final AppGridManager host, final View listView, final Plugins pluginsActivity, final boolean allowSwipe){
        this.host = host;
        this.downRawX = 0;
        this.upRawX = 0;
        this.downRawY = 0;
        this.upRawY = 0;
        this.moveRawX = 0;
        this.moveRawY = 0;
        this.downTime = 0;
        this.upTime = 0;
        this.width = pluginsActivity.getWindowManager().getDefaultDisplay().getWidth();
        this.height = pluginsActivity.getWindowManager().getDefaultDisplay().getHeight();
        this.activity = pluginsActivity;
        this.view = listView;
        this.allowSwipe = allowSwipe;
    }

    //when the app is touched
    @Override
    public boolean onTouch(final View touchedView, final MotionEvent event){
        // These flags and the host's two flags are cleared at the start of every event, so only
        // the recorded coordinates, offsets and times carry over between events.
        wasHandled = false;
        pendingAction = false;
        moveSeen = false;
        gestureState = 0;
        horizontalSwipe = true;
        View drawer = activity.secondPane;
        host.refreshing = false;
        host.locked = false;

        // Stops parents from intercepting this event stream, so a scrolling container above does
        // not take over the horizontal drag.
        touchedView.getParent().requestDisallowInterceptTouchEvent(true);
        //We process events dynamically depending on type
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = view.getX() - event.getRawX();
                touchOffsetY = view.getY() - event.getRawY();
                downTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Returning false leaves the down event to the list, so taps and long presses
                // still reach it.
                return false;
            case MotionEvent.ACTION_MOVE:
                moveSeen = true;
                moveRawY = event.getRawY();
                moveRawX = event.getRawX();
                if(gestureState == 0){
                    //determine whether this gesture is vertical or horizontal
                    if(Math.abs(moveRawX - downRawX) < Math.abs(moveRawY - downRawY))horizontalSwipe = false;
                    if(horizontalSwipe){
                        host.refreshing = true;
                        host.locked = true;
                    }
                }
                gestureState = 1;
                if(horizontalSwipe){
                    // The list follows the finger only while its left edge is at or left of 0,
                    // with the drawer kept one width to its right; e.g. width 1080, down at x 800
                    // with the list at 0, move to 500 puts the list at -300 and the drawer at 780.
                    if(view.getX() <= 0){
                        view.animate().x(event.getRawX() + touchOffsetX).setDuration(0).start();
                        drawer.animate().x(width + event.getRawX() + touchOffsetX).setDuration(0).start();
                    }
                    // Consuming horizontal moves keeps the list from scrolling at the same time.
                    return true;
                }else return false;
            case MotionEvent.ACTION_UP:
                host.refreshing = true;
                upTime = System.currentTimeMillis();
                upRawX = event.getRawX();
                upRawY = event.getRawY();
                // The host becomes locked unless the finger lifted exactly where it went down.
                if(upRawX == downRawX && upRawY == downRawY){}else host.locked = true;
                // Fling test: under 300 ms, leftward, less than 50 px of vertical drift and more
                // than 25 px of horizontal travel. E.g. down (600,400), then up (540,420) after
                // 200 ms: 60 > 25 and 20 < 50, so the drawer opens.
                if(upTime - downTime < 300 && upRawX < downRawX && Math.abs(downRawY - upRawY) < 50 && Math.abs(downRawX - upRawX) > 25){
                    //User swiped left
                    view.animate().x( -width).setDuration(300).start();
                    drawer.animate().x(width -width).setDuration(300).start();
                    // activePane 1 records that the drawer is shown; ACTION_CANCEL reads it back.
                    activity.activePane = 1;
                    break;
                }else if(view.getX() < -(width / 2)){
                    //user swiped far enough left
                    view.animate().x(-width).setDuration(300).start();
                    drawer.animate().x(0).setDuration(300).start();
                    activity.activePane = 1;
                    break;
                }else{
                    //swipe not far enough left
                    view.animate().x(0).setDuration(300).start();
                    drawer.animate().x(width).setDuration(300).start();
                    activity.activePane = 0;
                    break;
                }case MotionEvent.ACTION_CANCEL:
                if(activity.activePane == 1){
                    // A cancelled gesture makes no new choice; both views return to the pane
                    // activePane already names.
                    view.animate().x(-width).setDuration(300).start();
                    drawer.animate().x(0).setDuration(300).start();
                }else{
                    view.animate().x(0).setDuration(300).start();
                    drawer.animate().x(width).setDuration(300).start();
                }
                break;
            // Any other action value is left to the view unhandled.
            default:return false;
        }
        // After snapping on up or cancel, false is returned so the view still processes that event
        // itself.
        return false;
    }


}
