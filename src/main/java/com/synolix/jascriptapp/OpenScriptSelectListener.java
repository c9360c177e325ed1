package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

class OpenScriptSelectListener implements FileChooser.SelectListener {
    private final CodeEditorPanel owner;

    OpenScriptSelectListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onSelect(String file, boolean isBackKey) {
        // Opens the chosen path in a tab (or switches to it) and adds it to recents; isBackKey is ignored.
        owner.edit.addTab(file);
        owner.addRecent(file);
    }
}
