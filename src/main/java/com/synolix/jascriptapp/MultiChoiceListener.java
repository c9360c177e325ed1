package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog items map by position: 0 line numbers, 1 word wrap, 2 auto-complete, 3 syntax
 * highlighting.
 */
class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final CodeEditorPanel editor;
    MultiChoiceListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            switch (which) {
                case 0:
                    editor.toggleLineNumbers();
                    break;
                case 1:
                    editor.toggleWordWrap();
                    break;
                case 2:
                    editor.toggleAutoComplete();
                    break;
                case 3:
                    editor.toggleSyntaxHighlight();
                    break;
            }

        // isChecked is ignored and the dialog closes after any click, so each opening toggles one
        // option.
        dialog.dismiss();
    }
}
