package com.synolix.jascriptapp;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    ToggleVisibilityClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Both labels follow the file name label's state, so they toggle together.
        if (editor.fileNameLabel.getVisibility() == View.VISIBLE) {
            editor.fileNameLabel.setVisibility(View.GONE);
            editor.statusLabel.setVisibility(View.GONE);
        } else {
            editor.fileNameLabel.setVisibility(View.VISIBLE);
            editor.statusLabel.setVisibility(View.VISIBLE);
        }
    }
}
