package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

class SetTargetListener implements positiveClick {
    private final CodeEditorPanel owner;

    SetTargetListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // The prompt text is kept on owner before use, so refreshTarget and later steps see the
        // same pattern.
        owner.patternText = owner.prompt.getEditText().getText()
                .toString();
        owner.setTargetText(owner.patternText);
        owner.refreshTarget();
    }
}
