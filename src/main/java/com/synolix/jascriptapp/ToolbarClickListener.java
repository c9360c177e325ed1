/*
 * Click handler that asks the editor to run the current tab.
 */
package com.synolix.jascriptapp;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    ToolbarClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Runs the current tab.
        editor.runCurrent();
    }
}
