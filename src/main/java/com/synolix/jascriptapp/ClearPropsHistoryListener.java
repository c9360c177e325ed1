/*
 * Empties the stored class-path history under "propshistory" and clears owner's in-memory copy, so
 * the two stay in step.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ClearPropsHistoryListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    ClearPropsHistoryListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        owner.recentsPrefs.edit().putString("propshistory", "").commit();
        owner.propsHistory = "";
    }
}
