package com.synolix.jascriptapp;

import android.content.DialogInterface;

class PropsHistoryItemListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;
    private final String[] items;

    PropsHistoryItemListener(CodeEditorPanel owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    public void onClick(DialogInterface d, int i) {
        // Opens the search prompt with the clicked entry; items must follow the dialog list order.
        owner.showSearchDialog(items[i]);
    }
}
