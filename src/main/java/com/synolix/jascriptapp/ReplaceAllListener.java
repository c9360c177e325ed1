/*
 * Replace handler of the search prompt. It reads the search text and the replacement from the
 * prompt's two fields, stores the search text and a snapshot of the editor text on owner, and then
 * calls replaceMatches.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;
import android.util.Log;

import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

class ReplaceAllListener implements positiveClick {
    private final CodeEditorPanel owner;

    ReplaceAllListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        try {
            String replaceWith = owner.activePrompt.getEditText2().getText().toString();
            owner.searchText = owner.activePrompt.getEditText().getText().toString();
            // The snapshot is taken before replaceMatches runs, so owner holds the text as it was
            // before the replacement.
            owner.currentText = owner.editor.getText().toString();
            int start = owner.editor.getSelectionStart();
            int end = owner.editor.getSelectionEnd();
            // An empty document skips the replacement and shows no popup.
            if (replaceWith != null && owner.currentText.length() > 0) {
                owner.replaceMatches(replaceWith);
                Utils.popup(owner.edit, "Replaced", owner.popupTextColor, owner.popupBackground, owner.popupDuration);
            }
        } catch (Throwable t) {
            // The full stack trace is logged, while the user sees only a short message.
            Log.e("Replace Error", "Replace failed", t);
            Utils.popup(owner.edit, "Replace failed", owner.popupTextColor, owner.popupBackground, owner.popupDuration);
        }
    }
}
