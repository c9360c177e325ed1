package com.synolix.jascriptapp;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class RunLongClickListener implements View.OnLongClickListener {
    private final CodeEditorPanel editor;

    RunLongClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    /**
     * Shows the "Run" label near the button, then offers the run actions. The long press itself opens
     * them.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast t = Toast.makeText(editor.edit, "Run", Toast.LENGTH_LONG);
        t.setGravity(Gravity.TOP, (int) v.getX(), (int) v.getY());
        t.show();
        editor.showRunActions();
        return true;
    }
}
