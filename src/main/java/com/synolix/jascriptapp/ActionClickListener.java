/*
 * Routes a click on its view to the CodeEditorPanel passed in at construction, and keeps no state
 * besides that reference.
 */
package com.synolix.jascriptapp;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    ActionClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Shows the editor's overflow menu.
        editor.showOverflowMenu();
    }
}
