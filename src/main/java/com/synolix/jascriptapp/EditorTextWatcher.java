/*
 * Reacts to each edit by marking the title unsaved and, if autocomplete or error detection is on,
 * replacing any running AutocompleteTask with a fresh one.
 */
package com.synolix.jascriptapp;

import android.text.Editable;
import android.text.TextWatcher;

class EditorTextWatcher implements TextWatcher {
    private final CodeEditorPanel editor;

    EditorTextWatcher(CodeEditorPanel editor) {
        this.editor = editor;
    }

    /**
     * Static accessor that AutocompleteTask uses to reach the editor from its background thread.
     */
    static CodeEditorPanel getEditor(EditorTextWatcher watcher) {
        return watcher.editor;
    }

    @Override
    public void beforeTextChanged(CharSequence constraint, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence constraint, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        editor.replaceLocked = true;
        if (editor.filePath != null) {
            // Example: filePath "scripts/main.js" shows "main.js (unsaved)". StatusUpdater's
            // autosave looks for this "unsaved" text.
            editor.titleView.setText(editor.filePath.substring(editor.filePath.lastIndexOf("/") + 1) + " (unsaved)");
        } else {
            editor.titleView.setText("(unsaved)");
        }
        if (editor.autoComplete || editor.autoErrorDetect) {
            // The previous task is cancelled so that only the newest text snapshot is processed.
            if (editor.task != null) {
                editor.task.cancel(true);
            }
            editor.task = new AutocompleteTask(EditorTextWatcher.this);
            editor.task.execute(editor.editor.getText().toString(), new Integer(editor.editor.getSelectionEnd()));
        }
        editor.numEditor.highlightLine(-1, 0);
    }
}
