package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Confirm button that resets the activity console; the button index is ignored.
 */
class ResetConsoleConfirmListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ResetConsoleConfirmListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.activity.console.reset();
    }
}
