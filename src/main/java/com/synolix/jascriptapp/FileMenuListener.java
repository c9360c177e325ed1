package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Item positions must match the file menu: new, open, save, save as, close, reload, kill.
 */
class FileMenuListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    FileMenuListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    editor.newFile();
                    break;
                case 1:
                    editor.openFileDialog();
                    break;
                case 2:
                    editor.saveFile();
                    break;
                case 3:
                    editor.saveAs();
                    break;
                case 4:
                    editor.closeFile();
                    break;
                case 5:
                    editor.reloadFile();
                    break;
                case 6:
                    editor.killProcess();
                    // The "Killed" popup shows after killProcess returns, whatever it did.
                    Utils.popup(editor.activity, "Killed", editor.popupWidth, editor.popupHeight, editor.popupGravity);
                    break;
            }
    }
}
