package com.synolix.jascriptapp;

import android.content.DialogInterface;

class OpenHistoryItemListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;
    private final String[] items;

    OpenHistoryItemListener(CodeEditorPanel owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    public void onClick(DialogInterface d, int i) {
        // items must match the dialog list order; the clicked index picks the class path to look up.
        owner.showReflectionDialog(items[i]);
    }
}
