package com.synolix.jascriptapp;

import android.content.DialogInterface;

class RemoveLineListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    RemoveLineListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Closes the tab that is current at click time.
        editor.edit.closeTab(editor.edit.getCurrentIndex());
    }
}
