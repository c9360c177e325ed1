package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Item positions must match the Tools menu: theme, refresh, clear, select all, remove comments, fix ';', kill.
 */
class FileMenuListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    FileMenuListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    editor.showOptionDialog();
                    break;
                case 1:
                    editor.refreshEditorText();
                    break;
                case 2:
                    editor.clearText();
                    break;
                case 3:
                    editor.selectAllText();
                    break;
                case 4:
                    editor.removeComments();
                    break;
                case 5:
                    editor.fixMissingSemicolons();
                    break;
                case 6:
                    editor.killAppProcesses();
                    // The "Killed" popup shows after killAppProcesses returns, whatever it did.
                    Utils.popup(editor.edit, "Killed", editor.popupTextColor, editor.popupBackground, editor.popupDuration);
                    break;
            }
    }
}
