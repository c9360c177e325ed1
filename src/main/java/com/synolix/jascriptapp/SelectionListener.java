package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Looks up editor.searchMatches at click time, so that list must still match the dialog items.
 */
class SelectionListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    SelectionListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        editor.editor.requestFocus();
        editor.editor.setSelection(((SearchMatch) editor.searchMatches.get(which)).start, ((SearchMatch) editor.searchMatches.get(which)).end);
    }
}
