package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Items 0 to 2 set a fixed storage path, 3 and 4 pick a folder, and 5 loads the .themes file.
 */
class StoragePathListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    StoragePathListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
            switch(which) {
                case 0:
                    editor.setStoragePath(Globals.getExternalPath(editor.activity));
                    break;
                case 1:
                    editor.setStoragePath(Globals.getAppPath(editor.activity));
                    break;
                case 2:
                    editor.setStoragePath(Globals.getScriptsPath(editor.activity));
                    break;
                case 3:
                    editor.pickStorageFolder();
                    break;
                case 4:
                    editor.pickAlternateFolder();
                    break;
                case 5:
                    // This path is built from the app path plus "/.themes" and is not checked
                    // before loading.
                    editor.loadFile(Globals.getAppPath(editor.activity) + "/.themes");
                    break;
            }

	}
}
