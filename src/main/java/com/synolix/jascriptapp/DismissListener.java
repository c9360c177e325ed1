/*
 * Dialog button handler whose only effect is to dismiss the dialog that raised the click.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    DismissListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        d.dismiss();
    }
}
