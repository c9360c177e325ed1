/*
 * A FrameLayout that lets outside code add behavior through three optional hooks set by setters.
 * They give extra drawing after the default draw, a replacement touch-intercept decision, and a
 * notice after measuring. Each hook is null until set, and a null hook leaves the default
 * behavior.
 */
package com.synolix.jascriptapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class JASFrameLayout extends FrameLayout {
    JASFrameLayout$OnDraw draw = null;
    JASFrameLayout$OnMeasure measure = null;
    JASFrameLayout$OnInterceptTouch touchInterceptor = null;

    public JASFrameLayout(Context context) {
        super(context);
    }

    public JASFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.draw != null) {
            this.draw.onDraw(canvas);
        }
    }

    /**
     * A set interceptor fully replaces the default; returning true takes the gesture away from the
     * children.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchInterceptor != null) {
            return this.touchInterceptor.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The hook runs after super, so the measured width and height are already set when it is
     * called.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.measure != null) {
            this.measure.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnDraw(JASFrameLayout$OnDraw draw) {
        this.draw = draw;
    }

    public void setOnInterceptTouchEvent(JASFrameLayout$OnInterceptTouch onInterceptTouch) {
        this.touchInterceptor = onInterceptTouch;
    }

    public void setOnMeasure(JASFrameLayout$OnMeasure measure) {
        this.measure = measure;
    }
}
