package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.negativeClick;

/**
 * Negative prompt button; cancellation is handed to owner.cancelReplace.
 */
class ReplaceCancelListener implements negativeClick {
    private final CodeEditorPanel owner;

    ReplaceCancelListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.cancelReplace();
    }
}
