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

    public void onClick(DialogInterface dialog, int which) {
        editor.edit.helper.ensureFullUnlockTwo();
    }
}
