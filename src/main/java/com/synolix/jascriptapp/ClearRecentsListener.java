/*
 * Empties the stored recent-files list under "recents" and clears owner's in-memory copy, so the
 * two stay in step.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ClearRecentsListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ClearRecentsListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.recentsPrefs.edit().putString("recents", "").commit();
        owner.recentFiles = "";
    }
}
