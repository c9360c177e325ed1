package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DisableRegexListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    DisableRegexListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // The flag is cleared before the reset so the panel is rebuilt in plain search mode.
        owner.regexEnabled = false;
        owner.resetSearchPanel();
    }
}
