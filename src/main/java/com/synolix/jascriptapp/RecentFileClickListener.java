package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

class RecentFileClickListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;
    private final String[] files;

    RecentFileClickListener(CodeEditorPanel owner, String[] files) {
        this.owner = owner;
        this.files = files;
    }

    /**
     * i is the clicked row, so files must be in the same order as the dialog's list.
     */
    public void onClick(DialogInterface d, int i) {
        try {
            if (new File(files[i]).exists()) {
                owner.currentFile = files[i];
                // The usage count is raised before opening, so it still counts if openFile throws.
                owner.activity.setUsageCount(owner.currentFile, owner.activity.getUsageCount() + 1);
                owner.openFile(owner.currentFile);
            } else {
                Utils.popup(owner.activity, "Does not exist", owner.popupX, owner.errorY, owner.popupDuration);
            }
        } catch (Throwable t) {
            Utils.popup(owner.activity, t.toString(), owner.popupX, owner.errorY, owner.popupDuration);
        }
    }
}
