package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Items 0 to 2 browse a fixed folder, 3 the current file's folder, 4 the samples, and 5 the .themes folder.
 */
class StoragePathListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    StoragePathListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
            switch(which) {
                case 0:
                    editor.showFileChooserFor(Globals.getExternalPath(editor.edit));
                    break;
                case 1:
                    editor.showFileChooserFor(Globals.getAppPath(editor.edit));
                    break;
                case 2:
                    editor.showFileChooserFor(Globals.getScriptsPath(editor.edit));
                    break;
                case 3:
                    editor.showOpenFileChooser();
                    break;
                case 4:
                    editor.showSamples();
                    break;
                case 5:
                    // This path is built from the app path plus "/.themes" and is not checked
                    // before browsing.
                    editor.pickTheme(Globals.getAppPath(editor.edit) + "/.themes");
                    break;
            }

	}
}
