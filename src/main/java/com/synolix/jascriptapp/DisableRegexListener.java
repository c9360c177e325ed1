/*
 * Snippet dialog button that switches from the snippet list to the prompt for adding a new
 * snippet.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DisableRegexListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;

    DisableRegexListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        // Remove mode ends before the add prompt opens.
        owner.removeMode = false;
        owner.showAddSnipet();
    }
}
