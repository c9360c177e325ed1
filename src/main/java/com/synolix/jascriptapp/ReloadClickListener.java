package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog button handler that reloads the owner's script whichever button was pressed.
 */
class ReloadClickListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ReloadClickListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.reloadScript();
    }
}
