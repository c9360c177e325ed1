package com.synolix.jascriptapp;

import android.view.View;

class OverflowClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    OverflowClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Opens the overflow menu anchored to the clicked view.
        editor.showOverflowMenu(view);
    }
}
