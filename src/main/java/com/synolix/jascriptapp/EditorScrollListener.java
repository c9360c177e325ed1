/*
 * Does the same as the view-tree scroll listener, but takes scrollY straight from the view's
 * scroll-change callback.
 */
package com.synolix.jascriptapp;

import android.view.View;

import com.synolix.jascriptapp.utils.JASHandler;

class EditorScrollListener implements View.OnScrollChangeListener {
    private final CodeEditorPanel editor;
    private final JASHandler handler;

    EditorScrollListener(CodeEditorPanel editor, JASHandler handler) {
        this.editor = editor;
        this.handler = handler;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        editor.refreshHighlighterForMode();
        editor.footerPanel.animate().x(editor.screenWidth - editor.footerPanel.getWidth() - 5).setDuration(0).start();
        // Each scroll event restarts the 3 s delay, so message 1 arrives only after scrolling
        // stops.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, 3000);
        if (editor.editor.getBottom() != editor.scrollView.getHeight()) {
            // Example: scrollY 300 with editor bottom 1300 and scroll view height 1000 gives 1.0,
            // so the label shows "100%" at the bottom of its track.
            float percent = scrollY / (float) (editor.editor.getBottom() - editor.scrollView.getHeight());
            editor.percentView.animate().y(percent * (editor.scrollMaxHeight - editor.percentView.getHeight())).setDuration(0).start();
            editor.percentView.setText((int) (percent * 100) + "%");
        }
    }
}
