/*
 * Slides the autocomplete panel over 300 ms to a y position near the cursor's line, counted from
 * the first scrolled-to line.
 */
package com.synolix.jascriptapp;

class CursorPopupAnimator implements Runnable {
    private final CodeEditorPanel editor;
    CursorPopupAnimator(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void run() {
        int textPos = editor.editor.getSelectionEnd();
        int lineHeight = editor.editor.getLineHeight();
        int scrollPos = editor.scrollView.getScrollY();
        int lineOffset = scrollPos / lineHeight;
        int lineNumber = editor.editor.getLayout().getLineForOffset(textPos) + 1;
        int realLineNumber = lineNumber - lineOffset;
        int y = (realLineNumber + 1) * lineHeight;
        y = (y > 230) ? ((lineNumber - lineOffset) * lineHeight) - (lineHeight + 170) : y;
        editor.autocompletePanel.animate().y(y).setDuration(300).start();
    }
}
