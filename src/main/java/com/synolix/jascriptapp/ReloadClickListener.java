package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog button handler that formats the owner's code whichever button was pressed.
 */
class ReloadClickListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ReloadClickListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.runFormatter();
    }
}
