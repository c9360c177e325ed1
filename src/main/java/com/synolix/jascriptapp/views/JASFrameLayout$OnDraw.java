/*
 * Hook for JASFrameLayout to draw extra content on the canvas after the layout's own drawing.
 */
package com.synolix.jascriptapp.views;

import android.graphics.Canvas;

public interface JASFrameLayout$OnDraw {
    void onDraw(Canvas canvas);
}
