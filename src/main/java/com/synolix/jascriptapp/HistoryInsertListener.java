/*
 * Handles a click in the snippet list, which shows the entries in reverse order. Depending on
 * remove mode, the chosen entry is either inserted into the editor or deleted from the snippets.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;
import android.text.Editable;

class HistoryInsertListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;
    private final String[] items;

    HistoryInsertListener(CodeEditorPanel owner, String[] items) {
        this.owner = owner;
        this.items = items;
    }

    public void onClick(DialogInterface d, int i) {
        try {
            // In plain mode the entry is inserted at the caret; in remove mode it is removed from the
            // snipets.
            if (!owner.removeMode) {
                int start = owner.editor.getSelectionStart();
                Editable editable = owner.editor.getText();
                int index = i;
                // Rows are in reverse order: with three items, row 0 gives items[2] and row 2
                // gives items[0].
                String item = items[items.length - index - 1];
                editable.insert(start, item);
            } else {
                owner.removeSnipet(items[items.length - i - 1]);
            }
        } catch (Throwable t) {
            // Any failure, such as a bad index, is shown as an error popup instead of being
            // thrown.
            Utils.popup(owner.edit, t.toString(), owner.popupTextColor, owner.errorColor, owner.popupDuration);
        }
    }
}
