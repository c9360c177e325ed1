package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Closes every tab but the current one, whichever button was clicked.
 */
class ToolbarRunListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ToolbarRunListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        editor.edit.closeOtherTabs();
    }
}
