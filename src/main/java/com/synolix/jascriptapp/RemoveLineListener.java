package com.synolix.jascriptapp;

import android.content.DialogInterface;

class RemoveLineListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    RemoveLineListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface p1, int p2) {
        // Removes the line at the cursor position read at click time.
        editor.activity.removeLine(editor.activity.getCursorPosition());
    }
}
