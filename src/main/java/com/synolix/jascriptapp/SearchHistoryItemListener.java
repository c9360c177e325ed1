package com.synolix.jascriptapp;

import android.content.DialogInterface;

class SearchHistoryItemListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;
    private final String[] items;

    SearchHistoryItemListener(CodeEditorPanel owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    public void onClick(DialogInterface d, int i) {
        // Opens the regex prompt with the clicked entry; items must follow the dialog list order.
        owner.showRegexDialog(items[i]);
    }
}
