/*
 * Sets the editor's busy flag to false from the AsyncTask background thread once the task runs; it
 * returns no result.
 */
package com.synolix.jascriptapp;

import android.os.AsyncTask;

class ResetFlagTask extends AsyncTask {
    private final CodeEditorPanel editor;
    ResetFlagTask(CodeEditorPanel editor) {
        this.editor = editor;
    }

    protected Object doInBackground(Object[] params) {
        editor.busy = false;
        return null;
    }
}
