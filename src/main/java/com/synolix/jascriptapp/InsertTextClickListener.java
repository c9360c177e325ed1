/*
 * Each click inserts the clicked view's own text at the selection end, so a key inserts its label.
 * The view must be a TextView.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.TextView;

class InsertTextClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    InsertTextClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.editor.getText().insert(editor.editor.getSelectionEnd(), ((TextView) v).getText());
    }
}
