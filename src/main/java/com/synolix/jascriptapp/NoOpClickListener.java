/*
 * Dialog click handler with an empty body, so the click has no effect beyond the dialog's own
 * behaviour.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    NoOpClickListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
    }
}
