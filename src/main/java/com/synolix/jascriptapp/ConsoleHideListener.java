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

    public void onClick(DialogInterface dialog, int which) {
        editor.edit.helper.ensureFullUnlockTwo();
    }
}
