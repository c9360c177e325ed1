/*
 * Touch handler for the first of three plugin panes, which swipes left to reveal the second pane.
 * The first and second panes move together, one screen width apart. The gesture fields on Plugins
 * are shared with the other pane listeners.
 */
package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;

//	LeftTab
class PluginsLeftSwipeListener  implements View.OnTouchListener {
	private final Plugins plugins;

    PluginsLeftSwipeListener(Plugins plugins) {
        super();
        this.plugins = plugins;
    }

	
	@Override
public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            // Stores the finger-to-edge offset, the start time, the start screen X and the Y
            // within the view for the release test.
            plugins.gestureStartX = view.getX() - event.getRawX();
            plugins.gestureStartY = view.getY() - event.getRawY();
            
            plugins.tapStartTime = System.currentTimeMillis();
            plugins.touchDownX = event.getRawX();
            
            plugins.touchUpX = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // The drag is applied only while the pane is at or left of 0, so it is not pulled
            // right of its resting spot. Once it is past 0, moves are ignored.
            if (view.getX() <= 0) {
            view.animate()
                .x(event.getRawX() + plugins.gestureStartX)
                .setDuration(0)
                .start();
            	
            plugins.secondPane.animate()
            .x(plugins.displayWidth + event.getRawX() + plugins.gestureStartX)
            .setDuration(0)
            .start();
            }
            break;
        case MotionEvent.ACTION_UP:
            plugins.tapEndTime = System.currentTimeMillis();
            
            plugins.touchDownY = event.getRawX();
            plugins.touchUpY = event.getY();
            
          
            // A quick, mostly horizontal swipe to the left
            if ((plugins.tapEndTime - plugins.tapStartTime) < 300 && plugins.touchDownY < plugins.touchDownX && Math.abs(plugins.touchUpX - plugins.touchUpY) < 50 && Math.abs(plugins.touchDownX-plugins.touchDownY) > 25) {
            	// A left fling, or a slow release past half a width (below -540 for width 1080),
            	// hides this pane and brings the second to 0 with activePane 1.
            	view.animate()
                .x(-plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.secondPane.animate()
                .x(-plugins.displayWidth+plugins.displayWidth)
                .setDuration(300)
                .start();
                plugins.activePane = 1;
            } else if (view.getX() < -(plugins.displayWidth/2)) {
                view.animate()
                    .x(-plugins.displayWidth)
                    .setDuration(300)
                    .start();
            	plugins.secondPane.animate()
                .x(0)
                .setDuration(300)
                .start();
            	plugins.activePane = 1;
            } else {
                // Otherwise both panes return to where they rest with this pane shown, and
                // activePane is 0.
                view.animate()
                    .x(0)
                    .setDuration(300)
                    .start();
            	plugins.secondPane.animate()
                .x(plugins.displayWidth)
                .setDuration(300)
                .start();
            	plugins.activePane = 0;
            }
            // Release returns true directly and skips the shared return below.
            return true;
        default:
            return false;
        
        

    }
    return true;
}
}
