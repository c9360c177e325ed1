package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

class ApplyPatternListener implements positiveClick {
    private final CodeEditorPanel owner;

    ApplyPatternListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.searchText = owner.activePrompt.getEditText().getText()
                .toString();
        // Recording comes second, so if highlightRegex throws the pattern never reaches regex
        // history.
        owner.highlightRegex(owner.searchText);
        owner.addRegexHistory(owner.searchText);
    }
}
