package com.synolix.jascriptapp;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class CursorRightLongClickListener implements View.OnLongClickListener {
    private final CodeEditorPanel editor;

    CursorRightLongClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    /**
     * Same priority as the left button: search, undo, select, then cursor. This toast is placed at
     * the button's own y, and the hint is dismissed.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast t;
        if (editor.searchMode) {
            t = Toast.makeText(editor.activity, "Search Down", Toast.LENGTH_LONG);
        } else if (editor.undoMode) {
            t = Toast.makeText(editor.activity, "Redo", Toast.LENGTH_LONG);
        } else if (editor.selectMode) {
            t = Toast.makeText(editor.activity, "Select Right", Toast.LENGTH_LONG);
        } else {
            t = Toast.makeText(editor.activity, "Cursor Right", Toast.LENGTH_LONG);
        }
        t.setGravity(Gravity.TOP, (int) v.getX(), (int) v.getY());
        t.show();
        editor.dismissHint();
        return true;
    }
}
