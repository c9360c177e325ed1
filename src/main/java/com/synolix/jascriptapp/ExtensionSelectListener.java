/*
 * Turns the chosen row of the file-type list into an extension for the save dialog.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ExtensionSelectListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ExtensionSelectListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // Rows map as 0 to ".txt", 1 to ".html" and 2 to ".js", so the dialog's items must be in
        // that order. Any other index does nothing.
        switch (i) {
            case 0:
                owner.showSaveDialog(".txt");
                break;

            case 1:
                owner.showSaveDialog(".html");
                break;

            case 2:
                owner.showSaveDialog(".js");
                break;
        }
    }
}
