package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Purchase button of the custom theme premium dialog, whatever the button.
 */
class ConsoleCloseListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ConsoleCloseListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface p1, int p2) {
        editor.edit.helper.ensureFullUnlockTwo();
    }
}
