package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.negativeClick;

/**
 * Negative prompt button ("History") of the search prompt; opens the search history.
 */
class ReplaceCancelListener implements negativeClick {
    private final CodeEditorPanel owner;

    ReplaceCancelListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.showSearchHistory();
    }
}
