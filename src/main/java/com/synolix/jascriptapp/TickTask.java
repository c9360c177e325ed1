/*
 * Each run increments the editor's pendingCounter and then posts a StatusUpdater to the UI thread.
 * StatusUpdater reads this counter for its schedules.
 */
package com.synolix.jascriptapp;

class TickTask implements Runnable {
    private final CodeEditorPanel editor;

    TickTask(CodeEditorPanel editor) {
        this.editor = editor;
    }

    static CodeEditorPanel getEditor(TickTask tickTask) {
        return tickTask.editor;
    }

    @Override
    public void run() {
        editor.pendingCounter++;
        editor.edit.runOnUiThread(new StatusUpdater(TickTask.this));
    }
}
