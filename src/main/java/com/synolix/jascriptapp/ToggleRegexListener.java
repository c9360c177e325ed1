package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ToggleRegexListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ToggleRegexListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // The flag flips first, so refreshSearchPanel shows the new mode.
        owner.regexEnabled = !owner.regexEnabled;
        owner.refreshSearchPanel();
    }
}
