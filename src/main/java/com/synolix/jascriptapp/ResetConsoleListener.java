package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Purchase button of the Format premium dialog; the button index is ignored.
 */
class ResetConsoleListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ResetConsoleListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.edit.helper.ensureFullUnlockTwo();
    }
}
