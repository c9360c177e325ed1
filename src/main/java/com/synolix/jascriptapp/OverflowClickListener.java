/*
 * Click handler that passes the tapped view to the editor's move-right routine.
 */
package com.synolix.jascriptapp;

import android.view.View;

class OverflowClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    OverflowClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Steps right in the current arrow mode.
        editor.moveCursorRight(view);
    }
}
