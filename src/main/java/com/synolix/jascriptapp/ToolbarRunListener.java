package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Runs the script no matter which item was clicked.
 */
class ToolbarRunListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ToolbarRunListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        editor.activity.runScript();
    }
}
