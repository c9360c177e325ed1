package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.negativeClick;

/**
 * Negative button ("History") of the regex search prompt; opens the regex history.
 */
class ReplaceDialogCancelListener implements negativeClick {
    private final CodeEditorPanel owner;

    ReplaceDialogCancelListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.showRegexHistory();
    }
}
