package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Closes the console no matter which button was pressed.
 */
class ConsoleCloseListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ConsoleCloseListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface p1, int p2) {
        editor.activity.consoleView.closeConsole();
    }
}
