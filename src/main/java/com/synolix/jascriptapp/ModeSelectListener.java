package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ModeSelectListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ModeSelectListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // Row 0 opens the plain search prompt and row 1 the regex one, both empty; other rows
        // change nothing.
        switch (i) {
            case 0:
                owner.showSearchDialog(null);
                break;

            case 1:
                owner.showRegexDialog(null);
                break;
        }
    }
}
