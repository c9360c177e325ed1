package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

/**
 * The theme is loaded and applied for both files and directories, since isFile is ignored.
 */
class FileSelectListener implements FileChooser.SelectListener {
    private final CodeEditorPanel editor;
    FileSelectListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onSelect(String dir, boolean isFile) {
        editor.loadThemeFile(dir);
        editor.setSyntaxTheme(dir);
    }
}
