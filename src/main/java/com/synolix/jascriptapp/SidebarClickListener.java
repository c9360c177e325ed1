/*
 * Click handler that hands exiting over to the editor's host activity.
 */
package com.synolix.jascriptapp;

import android.view.View;

class SidebarClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    SidebarClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Leaves the editor, asking first.
        editor.edit.confirmExit();
    }
}
