/*
 * Click handler that shows or hides the title and status views together.
 */
package com.synolix.jascriptapp;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    private final CodeEditorPanel editor;

    ToggleVisibilityClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // The title's visibility decides the state for both views, so they stay in step.
        if (editor.titleView.getVisibility() == View.VISIBLE) {
            editor.titleView.setVisibility(View.GONE);
            editor.linkView.setVisibility(View.GONE);
        } else {
            editor.titleView.setVisibility(View.VISIBLE);
            editor.linkView.setVisibility(View.VISIBLE);
        }
    }
}
