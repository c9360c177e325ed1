/*
 * Polls, through Interval ticks, until the bottom layout has a height. It then sizes the footer
 * panel and scroll track, and stops the interval.
 */
package com.synolix.jascriptapp;

import android.widget.LinearLayout;

import com.synolix.jascriptapp.utils.Interval;

class LayoutSizeRunnable implements Runnable {
    private final IntervalEditorListener listener;
    private final Interval interval;

    LayoutSizeRunnable(IntervalEditorListener listener, Interval interval) {
        this.listener = listener;
        this.interval = interval;
    }

    @Override
    public void run() {
        int height = IntervalEditorListener.getEditor(listener).bottomRightLayout.getHeight();
        int height2 = IntervalEditorListener.getEditor(listener).bottomBar.getHeight();
        // A height of 0 means the layout has not been measured yet, so the interval keeps ticking.
        if (height != 0) {
            // Example: a layout height of 1000 gives a scrollMaxHeight of 970.
            IntervalEditorListener.getEditor(listener).scrollMaxHeight = (int) (height * 0.97);
            // Example: a screenWidth of 1080 gives the panel a width of 105 and a bottom margin of
            // 16.
            LinearLayout.LayoutParams lpar = new LinearLayout.LayoutParams((int) (IntervalEditorListener.getEditor(listener).screenWidth / 10.2), IntervalEditorListener.getEditor(listener).scrollMaxHeight);
            lpar.setMargins(0, 0, 0, (int) (IntervalEditorListener.getEditor(listener).screenWidth / 65));
            IntervalEditorListener.getEditor(listener).footerPanel.setLayoutParams(lpar);
            if (IntervalEditorListener.getEditor(listener).footerInputKeys) {
                // Pads the editor frame by the bottom bar's height so the bar does not cover text.
                IntervalEditorListener.getEditor(listener).editorFrame.setPadding(0, 0, 0, height2);
            }
            interval.stop();
        }
    }
}
