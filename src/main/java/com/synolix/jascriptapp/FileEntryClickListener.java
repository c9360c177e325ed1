/*
 * When an entry in the file list is clicked, this switches to tab v if paths[v] still exists on
 * disk. Otherwise it shows a "File does not exist" popup with the editor's popup colours and
 * duration.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

import java.io.File;

/**
 * paths and switchTab share the index v, so their order must match.
 */
class FileEntryClickListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    private final String[] paths;
    FileEntryClickListener(CodeEditorPanel editor, String[] paths) {
        this.editor = editor;
        this.paths = paths;
    }

    public void onClick(DialogInterface which, int v) {
        if (new File(paths[v]).exists()) {
            editor.edit.switchTab(v);
        } else {
            Utils.popup(editor.edit, "File does not exist", editor.popupTextColor, editor.popupBackground, editor.popupDuration);
        }
    }
}
