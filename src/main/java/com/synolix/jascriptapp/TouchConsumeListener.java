/*
 * Touch listener that reports every event as handled, so the view it is set on gets none of them
 * for its own handling.
 */
package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    private final CodeEditorPanel owner;

    TouchConsumeListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
