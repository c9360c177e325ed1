package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ToggleRegexListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ToggleRegexListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // The flag flips first, so showSnipets shows the new mode.
        owner.removeMode = !owner.removeMode;
        owner.showSnipets();
    }
}
