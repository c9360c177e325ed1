/*
 * Handles the clear dialog: item 0 opens the theme picker with a null path, and every other item
 * does nothing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ClearFileListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ClearFileListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    editor.pickTheme(null);
                    break;
            }
    }
}
