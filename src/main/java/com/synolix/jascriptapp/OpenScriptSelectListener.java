package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

class OpenScriptSelectListener implements FileChooser.SelectListener {
    private final CodeEditorPanel owner;

    OpenScriptSelectListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onSelect(String file, boolean isBackKey) {
        // Raises the usage count for the chosen path before opening it; isBackKey is ignored.
        owner.activity.setUsageCount(file, owner.activity.getUsageCount() + 1);
        owner.openFile(file);
    }
}
