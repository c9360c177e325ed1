/*
 * Handles the run-choice dialog by passing the editor's current text to one of three run targets.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class EditorMenuDialogListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;

    EditorMenuDialogListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Item 0 runs the text in ScriptActivity2, item 1 runs it as HTML in HTMLView, and item 2
        // runs it as HTML in JSConsole. Any other index does nothing.
        switch (item) {
            case 0:
                editor.runWith(editor.editor.getText().toString(), ScriptActivity2.class);
                break;
            case 1:
                editor.runAsHtml(editor.editor.getText().toString(), HTMLView.class);
                break;
            case 2:
                editor.runAsHtml(editor.editor.getText().toString(), JSConsole.class);
                break;
        }
    }
}
