/*
 * On each view-tree scroll, this refreshes highlighting, pins the footer panel near the right edge
 * and moves the percentage label to match the scroll position.
 */
package com.synolix.jascriptapp;

import android.view.ViewTreeObserver;

import com.synolix.jascriptapp.utils.JASHandler;

class EditorScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    private final CodeEditorPanel editor;
    private final JASHandler handler;

    EditorScrollChangedListener(CodeEditorPanel editor, JASHandler handler) {
        this.editor = editor;
        this.handler = handler;
    }

    @Override
    public void onScrollChanged() {
        editor.refreshHighlighterForMode();
        int scrollY = editor.scrollView.getScrollY();
        editor.footerPanel.animate().x(editor.screenWidth - editor.footerPanel.getWidth() - 5).setDuration(0).start();
        // Clearing the handler and re-posting message 1 at 3000 ms means it fires only once
        // scrolling has paused for 3 s.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, 3000);
        if (editor.editor.getBottom() != editor.scrollView.getHeight()) {
            // Example: editor bottom 2000, scroll view height 500 and scrollY 750 give 0.5, shown
            // as "50%" and placed halfway down the track. The guard prevents division by zero.
            float percent = scrollY / (float) (editor.editor.getBottom() - editor.scrollView.getHeight());
            editor.percentView.animate().y(percent * (editor.scrollMaxHeight - editor.percentView.getHeight())).setDuration(0).start();
            editor.percentView.setText((int) (percent * 100) + "%");
        }
    }
}
