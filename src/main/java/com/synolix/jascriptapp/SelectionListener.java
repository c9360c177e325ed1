package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Looks up editor.matchRanges at click time, so that list must still match the dialog items.
 */
class SelectionListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    SelectionListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        editor.editText.requestFocus();
        editor.editText.setSelection(((MatchRange) editor.matchRanges.get(which)).start, ((MatchRange) editor.matchRanges.get(which)).end);
    }
}
