/*
 * Click handler that passes the tapped view to the editor's move-left routine.
 */
package com.synolix.jascriptapp;

import android.view.View;

class PopupMenuClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    PopupMenuClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Steps left in the current arrow mode.
        editor.moveCursorLeft(v);
    }
}
