package com.synolix.jascriptapp;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    SaveClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // A plain click saves at once, or asks Save As for an unsaved tab.
        editor.saveCurrent();
    }
}
