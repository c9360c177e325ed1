package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

class FileSelectDisplayListener implements FileChooser.SelectListener {
    private final CodeEditorPanel owner;

    FileSelectDisplayListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onSelect(String file, boolean isBackKey) {
        // Unlike the other select listeners, passes null instead of the path and only updates the
        // title.
        owner.activity.setUsageCount(null, owner.activity.getUsageCount() + 1);
        owner.activity.getTitleBar().getTitleView().setText(owner.displayName(file));
    }
}
