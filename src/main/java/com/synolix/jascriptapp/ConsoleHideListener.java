package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * This also closes the console rather than keeping it open, whatever the button.
 */
class ConsoleHideListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ConsoleHideListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface p1, int p2) {
        editor.activity.consoleView.closeConsole();
    }
}
