/*
 * Runs suggestion updates and linting off the UI thread on one snapshot of the editor text.
 * EditorTextWatcher passes the text and the selection end as its two arguments. Linting is skipped
 * while semicolons are being fixed.
 */
package com.synolix.jascriptapp;

import android.os.AsyncTask;

class AutocompleteTask extends AsyncTask<Object, Object, Object> {
    private final EditorTextWatcher watcher;

    AutocompleteTask(EditorTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    protected Object doInBackground(Object... args) {
        if (EditorTextWatcher.getEditor(watcher).autoComplete)
            EditorTextWatcher.getEditor(watcher).updateSuggestions((String) args[0], (Integer) args[1]);
        if (EditorTextWatcher.getEditor(watcher).autoErrorDetect && !EditorTextWatcher.getEditor(watcher).fixingSemicolons)
            EditorTextWatcher.getEditor(watcher).lintSource((String) args[0]);
        return null;
    }
}
