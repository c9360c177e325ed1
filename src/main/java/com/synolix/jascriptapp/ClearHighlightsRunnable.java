/*
 * Runs removeSearchSpans on the editor, then empties highlightSpans, the list the span runnables
 * append to.
 */
package com.synolix.jascriptapp;

class ClearHighlightsRunnable implements Runnable {
    private final CodeEditorPanel editor;
    ClearHighlightsRunnable(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void run() {
        editor.removeSearchSpans();
        editor.highlightSpans.clear();
    }
}
