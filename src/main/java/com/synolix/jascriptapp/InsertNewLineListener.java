package com.synolix.jascriptapp;

import android.content.DialogInterface;

class InsertNewLineListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    InsertNewLineListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface p1, int p2) {
        // The null text is inserted one position after the cursor.
        editor.activity.insertText((String) null, editor.activity.getCursorPosition() + 1);
    }
}
