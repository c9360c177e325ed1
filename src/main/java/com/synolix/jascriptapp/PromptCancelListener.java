package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.negativeClick;

/**
 * Negative prompt button ("History") of the class prompt; opens the class path history.
 */
class PromptCancelListener implements negativeClick {
    private final CodeEditorPanel owner;

    PromptCancelListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.showPropsHistory();
    }
}
