package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog button handler that resets the activity console; the button index is ignored.
 */
class ResetConsoleListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ResetConsoleListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.activity.console.reset();
    }
}
