package com.synolix.jascriptapp;

import android.view.View;

class PopupMenuClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    PopupMenuClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Opens the popup menu anchored to the clicked view.
        editor.showPopupMenu(v);
    }
}
