package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ModeSelectListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ModeSelectListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // Row 0 clears the props filter and leaves props mode; row 1 clears the search filter and
        // enters props mode; other rows change nothing.
        switch (i) {
            case 0:
                owner.setPropsFilter(null);
                owner.propsMode = false;
                break;

            case 1:
                owner.setSearchFilter(null);
                owner.propsMode = true;
                break;
        }
    }
}
