/*
 * A long press shows a "Save" toast at the button's position and returns true to consume the
 * press. This handler opens no dialog.
 */
package com.synolix.jascriptapp;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class SaveLongClickListener implements View.OnLongClickListener {
    private final CodeEditorPanel editor;

    SaveLongClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast t = Toast.makeText(editor.edit, "Save", Toast.LENGTH_LONG);
        t.setGravity(Gravity.TOP, (int) v.getX(), (int) v.getY());
        t.show();
        return true;
    }
}
