package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

class FileSelectDisplayListener implements FileChooser.SelectListener {
    private final CodeEditorPanel owner;

    FileSelectDisplayListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onSelect(String file, boolean isBackKey) {
        // Unlike the other select listeners, opens a new untitled tab with a copy of the sample, so
        // the sample file itself is never saved over.
        owner.edit.addTab(null);
        owner.edit.getCurrentTab().getEditor().setText(owner.readFileContents(file));
    }
}
