package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Purchase button of the Fix ';' premium dialog, whatever the button.
 */
class ConsoleHideListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ConsoleHideListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface p1, int p2) {
        editor.edit.helper.ensureFullUnlockTwo();
    }
}
