/*
 * Hook whose return value replaces JASFrameLayout's default decision to intercept a touch event.
 */
package com.synolix.jascriptapp.views;

import android.view.MotionEvent;

public interface JASFrameLayout$OnInterceptTouch {
    boolean onInterceptTouchEvent(MotionEvent motionEvent);
}
