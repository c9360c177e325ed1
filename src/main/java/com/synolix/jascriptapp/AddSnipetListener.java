/*
 * Appends the text typed in the active prompt to the snippet list and then reopens that list. The
 * list is kept as one string under "snipets" in the Snipets preferences.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

class AddSnipetListener implements positiveClick {
    private final CodeEditorPanel owner;

    AddSnipetListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        String snipet = owner.activePrompt.getEditText().getText().toString();
        // Empty input does nothing: nothing is stored, and the snippet list is not reopened.
        if (snipet.length() > 0) {
            String snipets = owner.edit.getSharedPreferences("Snipets", 0)
                    .getString("snipets", "");
            // The test is a substring match on the whole stored string, so "foo" counts as
            // existing if "@@divider@@foo()" is already stored.
            if (snipets.indexOf(snipet) == -1) {
                // Each entry is prefixed with the divider, so "" plus "a" gives "@@divider@@a",
                // and the stored string always starts with a divider.
                snipets = new StringBuffer()
                        .append(snipets)
                        .append(
                                new StringBuffer().append("@@divider@@")
                                        .append(snipet).toString()).toString();
                owner.edit.getSharedPreferences("Snipets", 0)
                        .edit().putString("snipets", snipets).commit();
                Utils.popup(owner.edit, "Snipet added", owner.popupTextColor,
                        owner.popupBackground, owner.popupDuration);
            } else {
                Utils.popup(owner.edit, "Snipet exists", owner.popupTextColor,
                        owner.errorColor, owner.popupDuration);
            }

            // This runs whether the snippet was added or already existed.
            owner.showSnipets();
        }
    }
}
