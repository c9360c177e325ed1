package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

/**
 * The path and title are updated for both files and directories, since isFile is ignored.
 */
class FileSelectListener implements FileChooser.SelectListener {
    private final CodeEditorPanel editor;
    FileSelectListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onSelect(String dir, boolean isFile) {
        editor.setCurrentPath(dir);
        editor.refreshTitle(dir);
    }
}
