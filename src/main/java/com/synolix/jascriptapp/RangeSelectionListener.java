package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.util.List;

/**
 * Selects the SearchMatch at the clicked position in the list given at construction.
 */
class RangeSelectionListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    private final List ranges;
    RangeSelectionListener(CodeEditorPanel editor, List ranges) {
        this.editor = editor;
        this.ranges = ranges;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Focus is taken first so the selection shows in the text field.
        editor.editor.requestFocus();
        editor.editor.setSelection(((SearchMatch) ranges.get(which)).start, ((SearchMatch) ranges.get(which)).end);
    }
}
