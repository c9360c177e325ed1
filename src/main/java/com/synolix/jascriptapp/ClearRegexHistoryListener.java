/*
 * Empties the stored regex search history under "regsearchhistory" and clears owner's in-memory
 * copy, so the two stay in step.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ClearRegexHistoryListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ClearRegexHistoryListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.recentsPrefs.edit().putString("regsearchhistory", "").commit();
        owner.regexHistory = "";
    }
}
