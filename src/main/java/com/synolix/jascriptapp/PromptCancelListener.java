package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.negativeClick;

/**
 * Negative prompt button; cleanup is left to owner.cancelPrompt.
 */
class PromptCancelListener implements negativeClick {
    private final CodeEditorPanel owner;

    PromptCancelListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.cancelPrompt();
    }
}
