/*
 * Makes the footer panel a draggable scroll handle. While the panel is held it takes the header
 * background colour, and its position scrolls the editor.
 */
package com.synolix.jascriptapp;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ScrollDragTouchListener implements View.OnTouchListener {
    private final CodeEditorPanel editor;

    ScrollDragTouchListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the offset from the finger's raw position to the view, so that MOVE keeps
                // the view under the finger without a jump.
                editor.touchLastX = view.getX() - event.getRawX();
                editor.touchLastY = view.getY() - event.getRawY();
                editor.footerPanel.setBackgroundColor(Color.parseColor(editor.headerBackground));
                ret = true;
                break;
            case MotionEvent.ACTION_UP:
                editor.footerPanel.setBackgroundColor(Color.TRANSPARENT);
                ret = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll is computed from the handle's y before this move. Example: y 450,
                // track 970 and handle 70 give 0.5; editor bottom 3000 with view height 1000 then
                // scrolls to 1000.
                float percent = view.getY() / (editor.scrollMaxHeight - view.getHeight());
                editor.scrollView.scrollTo(0, (int) (percent * (editor.editor.getBottom() - editor.scrollView.getHeight())));
                // Moves only while the handle is within the viewport, with 5 px of slack. The new
                // y is clamped to 0..scrollMaxHeight − handle height.
                if (view.getY() >= -5 && view.getY() + view.getHeight() <= editor.scrollMaxHeight + 5) {
                    if (event.getRawY() + editor.touchLastY < 0) {
                        view.animate().y(0).setDuration(0).start();
                    } else if (event.getRawY() + editor.touchLastY + view.getHeight() > editor.scrollMaxHeight) {
                        view.animate().y(editor.scrollMaxHeight - view.getHeight()).setDuration(0).start();
                    } else {
                        view.animate().y(event.getRawY() + editor.touchLastY).setDuration(0).start();
                    }
                }
                ret = true;
                break;
        }
        return ret;
    }
}
