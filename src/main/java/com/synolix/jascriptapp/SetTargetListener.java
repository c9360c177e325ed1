package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

class SetTargetListener implements positiveClick {
    private final CodeEditorPanel owner;

    SetTargetListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // The prompt text is kept on owner before use, so searchCurrentText and later steps see the
        // same pattern.
        owner.searchText = owner.activePrompt.getEditText().getText()
                .toString();
        owner.addSearchHistory(owner.searchText);
        owner.searchCurrentText();
    }
}
