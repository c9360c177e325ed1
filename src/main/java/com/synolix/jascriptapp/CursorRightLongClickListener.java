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
     * the button's own y, then the mode dialog opens.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast t;
        if (editor.searchNavMode) {
            t = Toast.makeText(editor.edit, "Search Down", Toast.LENGTH_LONG);
        } else if (editor.undoRedoMode) {
            t = Toast.makeText(editor.edit, "Redo", Toast.LENGTH_LONG);
        } else if (editor.selectMode) {
            t = Toast.makeText(editor.edit, "Select Right", Toast.LENGTH_LONG);
        } else {
            t = Toast.makeText(editor.edit, "Cursor Right", Toast.LENGTH_LONG);
        }
        t.setGravity(Gravity.TOP, (int) v.getX(), (int) v.getY());
        t.show();
        editor.showActionModes();
        return true;
    }
}
