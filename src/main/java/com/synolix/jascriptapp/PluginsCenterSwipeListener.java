/*
 * Touch handler for the middle of three side-by-side plugin panes. While dragging, the middle pane
 * follows the finger with the first and third panes one screen width to each side. On release, all
 * three slide to the pane chosen by a quick-fling test or by how far the middle pane has moved.
 * The gesture bookkeeping fields live on Plugins and are shared with the left and right listeners.
 * Each gesture's ACTION_DOWN must reset them before its move and release are read.
 */
package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;

//	GeneralTab Default
class PluginsCenterSwipeListener  implements View.OnTouchListener {
private final Plugins plugins;



PluginsCenterSwipeListener(Plugins plugins) {
    super();
    this.plugins = plugins;
}

@Override
public boolean onTouch(View view, MotionEvent event) {

    switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            // Stores the offset from the finger to the pane's left edge, so a move can place the
            // pane at rawX plus offset with the grab point kept under the finger. touchDownX takes
            // the start screen X, and touchUpX takes the Y within the view.
            plugins.gestureStartX = view.getX() - event.getRawX();
            plugins.gestureStartY = view.getY() - event.getRawY();
            
            plugins.tapStartTime = System.currentTimeMillis();
            plugins.touchDownX = event.getRawX();
          
            
            plugins.touchUpX = event.getY();

            
            break;
        case MotionEvent.ACTION_MOVE:
            // Duration 0 makes the panes jump with the finger. The side panes sit exactly one
            // width away, so the three stay edge to edge.
            view.animate()
                .x(event.getRawX() + plugins.gestureStartX)
                .setDuration(0)
                .start();
            	
            plugins.firstPane.animate()
            .x(event.getRawX() + plugins.gestureStartX - plugins.displayWidth)
            .setDuration(0)
            .start();
            	
            plugins.thirdPane.animate()
            .x(event.getRawX() + plugins.gestureStartX + plugins.displayWidth)
            .setDuration(0)
            .start();
            
            
            break;
        case MotionEvent.ACTION_UP:
            plugins.tapEndTime = System.currentTimeMillis();
            
            // At release, touchDownY takes the end screen X and touchUpY takes the end Y, for the
            // fling test.
            plugins.touchDownY = event.getRawX();
            plugins.touchUpY = event.getY();
            
            // A fling is under 300 ms, moves more than 25 px sideways, and drifts under 50 px
            // vertically. For example, a press at x 800 released at x 600 after 200 ms with a 20
            // px drift is a left fling, so the third pane slides in and activePane becomes 2.
            if ((plugins.tapEndTime - plugins.tapStartTime) < 300 && plugins.touchDownY < plugins.touchDownX && Math.abs(plugins.touchUpX - plugins.touchUpY) < 50 && Math.abs(plugins.touchDownX-plugins.touchDownY) > 25) {
            	view.animate()
                .x(-plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.thirdPane.animate()
                .x(-plugins.displayWidth+plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.activePane = 2;

            } else if ((plugins.tapEndTime - plugins.tapStartTime) < 300 && plugins.touchDownY > plugins.touchDownX && Math.abs(plugins.touchUpX - plugins.touchUpY) < 50 && Math.abs(plugins.touchDownX-plugins.touchDownY) > 25) {
            	// A right fling slides the first pane to 0 and sets activePane 0.
            	view.animate()
                .x(plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.firstPane.animate()
                .x(plugins.displayWidth-plugins.displayWidth)
                .setDuration(300)
                .start();
             	plugins.activePane = 0;
            	
            } 
            
            else if (view.getX() < -(plugins.displayWidth/2)) {
            	// A slow release uses position. With width 1080, a middle pane left at x -600
            	// (past -540) snaps so the third pane shows.
            	view.animate()
                .x(-plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.firstPane.animate()
                .x(-plugins.displayWidth-plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.thirdPane.animate()
                .x(-plugins.displayWidth+plugins.displayWidth)
                .setDuration(300)
                .start();
             	plugins.activePane = 2;
            	
            } else if (view.getX() < plugins.displayWidth/2) {
            	// A middle pane between -540 and 540 returns to 0 with its neighbours restored.
            	view.animate()
                .x(0)
                .setDuration(300)
                .start();
            	plugins.firstPane.animate()
                .x(0-plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.thirdPane.animate()
                .x(0+plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.activePane = 1;
            }
            
            else {
            	// Released 540 or more to the right, the first pane becomes visible.
            	view.animate()
                .x(plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.firstPane.animate()
                .x(plugins.displayWidth-plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.thirdPane.animate()
                .x(plugins.displayWidth+plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.activePane = 0;
            }

            break;
        default:
            // Other actions return false and are not consumed.
            return false;
    }
    return true;
}
}
