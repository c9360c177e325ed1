package com.synolix.jascriptapp;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class CursorLeftLongClickListener implements View.OnLongClickListener {
    private final CodeEditorPanel editor;

    CursorLeftLongClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    /**
     * The label follows mode priority: search, then undo, then select, otherwise cursor. The toast
     * sits below the button, then the mode dialog opens.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast t;
        if (editor.searchNavMode) {
            t = Toast.makeText(editor.edit, "Search Up", Toast.LENGTH_LONG);
        } else if (editor.undoRedoMode) {
            t = Toast.makeText(editor.edit, "Undo", Toast.LENGTH_LONG);
        } else if (editor.selectMode) {
            t = Toast.makeText(editor.edit, "Select Left", Toast.LENGTH_LONG);
        } else {
            t = Toast.makeText(editor.edit, "Cursor Left", Toast.LENGTH_LONG);
        }
        t.setGravity(Gravity.TOP, (int) v.getX(), (int) v.getY() + v.getHeight());
        t.show();
        editor.showActionModes();
        return true;
    }
}
