/*
 * Scrolls this layout's content over a worksheet whose size is set from outside, with drags,
 * flings and spring-back past the edges. All touch events pass through onInterceptTouchEvent,
 * which onTouchEvent also calls: moves shift the content via overScrollBy, and a lift either
 * flings the OverScroller or springs it back. computeScroll steps that animation each frame, also
 * through overScrollBy, so every scroll ends in onOverScrolled, which locks an axis and calls
 * scrollTo.
 */
package com.synolix.jascriptapp.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class ScrollerView extends LinearLayout {

    public static final int  SCROLL_TYPE_BOTH       = 0;
    public static final int  SCROLL_TYPE_HORIZINTAL = 1;
    public static final int  SCROLL_TYPE_VERTICAL   = 2;
    protected static final int INVALID_POINTER_ID     = -1;
    protected static final int OVERSCROLL_DISTANCE = 10;

    private OverScroller fScroller;
    private VelocityTracker fVelocityTracker = null;
    /**
     * Id of the pointer that drives a drag; INVALID_POINTER_ID means none, so findPointerIndex
     * fails and moves are ignored.
     */
    private int fTranslatePointerId = INVALID_POINTER_ID;
    private PointF fTranslateLastTouch = new PointF();
    private boolean fInteracting = false;
    /**
     * Full content width; the largest scroll X is this minus the view width, so 1000 and 400 allow
     * scroll X from 0 to 600.
     */
    private int fWorksheetWidth;
    private int fWorksheetHeight;
    /**
     * Smallest fling speed in pixels per second for this display, compared against the summed
     * absolute velocities on lift.
     */
    private int fMinimumVelocity;

    /**
     * Starts as 0, SCROLL_TYPE_BOTH, so neither axis is locked until setScrollType changes it.
     */
    private int scrollType;

    public ScrollerView(Context context) {
        super(context);
        initView(context, null);
    }

    public ScrollerView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr);
    }

    public ScrollerView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        initView(context, attr);
    }

    /**
     * Flings from the current position within 0 to worksheet minus view size on each axis;
     * invalidate makes the next draw call computeScroll.
     */
    private void fling(int velocityX, int velocityY) {
        int startX = getScrollX();
        int startY = getScrollY();

            startInteracting();
            fScroller.fling(startX, startY, velocityX, velocityY,
                    0, fWorksheetWidth - getWidth(),
                    0, fWorksheetHeight - getHeight());
            invalidate();
    }

    private void startInteracting() {
        fInteracting = true;
    }

    private void stopInteracting() {
        fInteracting = false;
    }

    /**
     * The scrollbar thumb covers extent over range of the track, so a 400-wide view on a 1000-wide
     * worksheet gets a thumb 40% long, placed by scroll X.
     */
    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return fWorksheetWidth;
    }

    /**
     * While the OverScroller animates, moves the content to its current position via overScrollBy
     * with isTouchEvent false, which reaches onOverScrolled; postInvalidate asks for another frame
     * until computeScrollOffset returns false.
     */
    @Override
    public void computeScroll() {
        if (fScroller != null && fScroller.computeScrollOffset()) {

            int startX = getScrollX();
            int startY = getScrollY();

            int endX = fScroller.getCurrX();
            int endY = fScroller.getCurrY();
            if (startX != endX || startY != endY) {
                int diffX = endX - startX;
                int diffY = endY - startY;
                overScrollBy(diffX, diffY,
                        startX, startY,
                        fWorksheetWidth - getWidth(),
                        fWorksheetHeight - getHeight(),
                        OVERSCROLL_DISTANCE, OVERSCROLL_DISTANCE, false);
            }

            if (fScroller.isFinished()) {
                stopInteracting();
            }
            postInvalidate();
        }
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return fWorksheetHeight;
    }

    protected void initView(Context context, AttributeSet attr) {
            fScroller = new OverScroller(getContext());
            setOverScrollMode(OVER_SCROLL_ALWAYS);

            fMinimumVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    /**
     * Returns true only on ACTION_MOVE, so once a drag moves, the gesture is taken from any child
     * view; every event is also recorded for velocity.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (fVelocityTracker == null) {
            fVelocityTracker = VelocityTracker.obtain();
        }
        fVelocityTracker.addMovement(ev);
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (!fScroller.isFinished()) {
                    fScroller.abortAnimation();
                }
                final float x = ev.getX();
                final float y = ev.getY();
                fTranslateLastTouch.set(x, y);
                fTranslatePointerId = ev.getPointerId(0);
                startInteracting();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(fTranslatePointerId);

                if (pointerIndex >= 0) {
                    final float x = ev.getX(pointerIndex);
                    final float y = ev.getY(pointerIndex);
                    // The scroll delta is the opposite of the finger motion. If x goes from 200 to
                    // 180, dx is 20 and the content scrolls 20 px right. The fraction dropped by
                    // the int cast is kept in the last touch for the next event.
                    final float dx = fTranslateLastTouch.x - x;
                    final float dy = fTranslateLastTouch.y - y;
                    // overScrollBy limits the new position to the scroll range plus
                    // OVERSCROLL_DISTANCE and passes it to onOverScrolled.
                    overScrollBy((int) dx, (int) dy, getScrollX(),
                            getScrollY(), fWorksheetWidth - getWidth(),
                            fWorksheetHeight - getHeight(), OVERSCROLL_DISTANCE,
                            OVERSCROLL_DISTANCE, true);

                    // Example: last x 200.0 and x 179.6 give dx 20.4; the content moves 20 and
                    // last x becomes 180.0, so the 0.4 enters the next delta.
                    fTranslateLastTouch.offset(-(int) dx, -(int) dy);
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = fVelocityTracker;
                // Velocities are in pixels per second and negated like the drag delta: X -800 and
                // Y 300 sum to 1100, and if that exceeds the minimum, fling(800, -300) runs.
                velocityTracker.computeCurrentVelocity(1000);
                final int initialXVelocity = (int) velocityTracker.getXVelocity();
                final int initas = (int) velocityTracker.getYVelocity();
                if ((Math.abs(initialXVelocity) + Math.abs(initas)) > fMinimumVelocity) {
                    fling(-initialXVelocity, -initas);
                } else {
                    // A slow lift only returns out-of-range content to the edge; springBack is
                    // true when it started such an animation.
                    if (fScroller.springBack(getScrollX(), getScrollY(), 0,
                            fWorksheetWidth - getWidth(), 0,
                            fWorksheetHeight - getHeight())) {
                        invalidate();
                    }
                    stopInteracting();
                }
                if (fVelocityTracker != null) {
                    fVelocityTracker.recycle();
                    fVelocityTracker = null;
                }
                fTranslatePointerId = INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (fScroller.springBack(getScrollX(), getScrollY(), 0, fWorksheetWidth - getWidth(), 0,
                        fWorksheetHeight - getHeight())) {

                    invalidate();
                }
                fTranslatePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == fTranslatePointerId) {
                    // If the tracked finger lifts, the other of the first two pointers takes over,
                    // and the last touch resets to its position so the content does not jump.
                    final int activePtrIndex = pointerIndex == 0 ? 1 : 0;
                    fTranslateLastTouch.set(ev.getX(activePtrIndex), ev.getY(activePtrIndex));
                    fTranslatePointerId = ev.getPointerId(activePtrIndex);
                }
                break;
            }
        }
        return false;
    }

    /**
     * Events reaching this view directly get the same handling; returning true keeps the rest of
     * the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onInterceptTouchEvent(event);
        return true;
    }
        /**
         * Called by overScrollBy for drags and flings with the limited position. During a fling,
         * hitting an edge replaces the fling with a spring back toward the range.
         */
        @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {

        // Lock the axis that the scroll type does not allow.
            if (scrollType == SCROLL_TYPE_HORIZINTAL) {
                clampedY = false;
                scrollY = 0;
            }
            if (scrollType == SCROLL_TYPE_VERTICAL) {
                clampedX = false;
                scrollX = 0;
            }
            if (!fScroller.isFinished()) {
                super.scrollTo(scrollX, scrollY);

                if (clampedX || clampedY) {
                    fScroller.springBack(getScrollX(), getScrollY(), 0,
                            fWorksheetWidth - getWidth(), 0,
                            fWorksheetHeight - getHeight());
                }
            } else {
                super.scrollTo(scrollX, scrollY);
            }
        awakenScrollBars();
    }

    /**
     * Sets the content height that bounds vertical scrolling and the scrollbar range; it takes
     * effect on the next scroll.
     */
    public void setLayoutHeight(int height) {
        fWorksheetHeight = height;
    }

    public void setLayoutWidth(int width) {
        fWorksheetWidth = width;
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
    }
}
