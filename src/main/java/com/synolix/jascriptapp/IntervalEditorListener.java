/*
 * Interval callback that posts a LayoutSizeRunnable to the UI thread on each tick. It exposes its
 * editor through a static accessor.
 */
package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.Interval;

class IntervalEditorListener implements Interval.IntervalListener {
    private final CodeEditorPanel editor;
    private final Interval interval;

    IntervalEditorListener(CodeEditorPanel editor, Interval interval) {
        this.editor = editor;
        this.interval = interval;
    }

    static CodeEditorPanel getEditor(IntervalEditorListener listener) {
        return listener.editor;
    }

    @Override
    public void onInterval() {
        // Posted with runOnUiThread because the runnable reads and changes views.
        editor.edit.runOnUiThread(new LayoutSizeRunnable(IntervalEditorListener.this, interval));
    }
}
