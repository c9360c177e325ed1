package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

class ApplyPatternListener implements positiveClick {
    private final CodeEditorPanel owner;

    ApplyPatternListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.patternText = owner.prompt.getEditText().getText()
                .toString();
        // Recording comes second, so if applyPattern throws the pattern never reaches regex
        // history.
        owner.applyPattern(owner.patternText);
        owner.addRegexHistory(owner.patternText);
    }
}
