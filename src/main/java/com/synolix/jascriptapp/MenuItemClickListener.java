/*
 * Forwards popup menu clicks to the editor's onMenuItemClick and always returns false, so the
 * click is reported as not consumed.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final CodeEditorPanel editor;
    MenuItemClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public boolean onMenuItemClick(MenuItem item) {
        editor.onMenuItemClick(item);
        return false;
    }
}
