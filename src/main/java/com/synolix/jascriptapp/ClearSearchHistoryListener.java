/*
 * Empties the stored plain search history under "searchhistory" and clears owner's in-memory copy,
 * so the two stay in step.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ClearSearchHistoryListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ClearSearchHistoryListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.recentsPrefs.edit().putString("searchhistory", "").commit();
        owner.searchHistory = "";
    }
}
