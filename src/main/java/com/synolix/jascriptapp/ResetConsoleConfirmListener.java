package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Purchase button of the Regex search premium dialog; the button index is ignored.
 */
class ResetConsoleConfirmListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ResetConsoleConfirmListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.edit.helper.ensureFullUnlockTwo();
    }
}
