/*
 * Opens the recent file at the clicked row if it still exists on disk, and records it both as
 * filePicked and through addRecent. A missing file only shows a popup.
 */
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

    public void onClick(DialogInterface d, int i) {
        try {
            // files must follow the dialog's row order, because the row index selects the path.
            if (new File(files[i]).exists()) {
                owner.filePicked = files[i];
                // The tab opens first, so it stays open even if addRecent throws.
                owner.edit.addTab(owner.filePicked);
                owner.addRecent(owner.filePicked);
            } else {
                Utils.popup(owner.edit, "Does not exist", owner.popupTextColor, owner.errorColor, owner.popupDuration);
            }
        } catch (Throwable t) {
            // Any other failure, such as an index out of range, is shown as an error popup.
            Utils.popup(owner.edit, t.toString(), owner.popupTextColor, owner.errorColor, owner.popupDuration);
        }
    }
}
