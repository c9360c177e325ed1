/*
 * Focuses the editor and selects a range from a string table: row 1 holds start offsets and row 2
 * end offsets, both indexed by the clicked position.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class StringRangeSelectAltListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    private final String[][] ranges;
    StringRangeSelectAltListener(CodeEditorPanel editor, String[][] ranges) {
        this.editor = editor;
        this.ranges = ranges;
    }

    public void onClick(DialogInterface dialog, int which) {
        editor.editor.requestFocus();
        try {
            // A non-numeric entry, a bad index or an out-of-range offset throws and is ignored
            // silently.
            editor.editor.setSelection(Integer.parseInt(ranges[1][which]), Integer.parseInt(ranges[2][which]));
        } catch (Throwable ignored) {
        }
    }
}
