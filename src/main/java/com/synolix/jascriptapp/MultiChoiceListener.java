package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog items map by position: 0 undo/redo, 1 cursor, 2 select, 3 search up/down
 * arrow mode.
 */
class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final CodeEditorPanel editor;
    MultiChoiceListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            switch (which) {
                case 0:
                    editor.setUndoRedoMode();
                    break;
                case 1:
                    editor.setNormalMode();
                    break;
                case 2:
                    editor.setSelectMode();
                    break;
                case 3:
                    editor.setSearchNavMode();
                    break;
            }

        // isChecked is ignored and the dialog closes after any click, so each opening picks one
        // mode.
        dialog.dismiss();
    }
}
