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
        // Applies the clicked entry as the props filter; items must follow the dialog list order.
        owner.setPropsFilter(items[i]);
    }
}
