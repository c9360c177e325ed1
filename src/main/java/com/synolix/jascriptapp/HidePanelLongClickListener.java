/*
 * A long press hides this view's parent container.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HidePanelLongClickListener implements View.OnLongClickListener {
    private final CodeEditorPanel editor;

    HidePanelLongClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public boolean onLongClick(View v) {
        ((View) v.getParent()).setVisibility(View.GONE);
        // Removes the bottom padding that LayoutSizeRunnable may add, so the editor frame takes
        // back the hidden bar's space.
        editor.editorFrame.setPadding(0, 0, 0, 0);
        return true;
    }
}
