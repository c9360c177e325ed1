/*
 * Click handler tied to one CodeEditorPanel. It changes only the console view's visibility.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HideBarClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    HideBarClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Hides the console view.
        editor.consoleView.setVisibility(View.GONE);
    }
}
