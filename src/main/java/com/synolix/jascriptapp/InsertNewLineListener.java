package com.synolix.jascriptapp;

import android.content.DialogInterface;

class InsertNewLineListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    InsertNewLineListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A new untitled tab is inserted right after the current one.
        editor.edit.addTabAt(null, editor.edit.getCurrentIndex() + 1);
    }
}
