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
     * sits below the button, and the hint is dismissed.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast t;
        if (editor.searchMode) {
            t = Toast.makeText(editor.activity, "Search Up", Toast.LENGTH_LONG);
        } else if (editor.undoMode) {
            t = Toast.makeText(editor.activity, "Undo", Toast.LENGTH_LONG);
        } else if (editor.selectMode) {
            t = Toast.makeText(editor.activity, "Select Left", Toast.LENGTH_LONG);
        } else {
            t = Toast.makeText(editor.activity, "Cursor Left", Toast.LENGTH_LONG);
        }
        t.setGravity(Gravity.TOP, (int) v.getX(), (int) v.getY() + v.getHeight());
        t.show();
        editor.dismissHint();
        return true;
    }
}
