package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Item positions must match the toolbar dialog: follow link, copy, paste, undo, redo, select all.
 */
class ToolbarActionListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ToolbarActionListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {

            switch(which) {
                case 0:
                    	editor.followLink();
                    break;
                case 1:
                    	editor.copyText();
                    break;
                case 2:
                    	editor.pasteText();
                    break;
                case 3:
                    	editor.undoEdit();
                    break;
                case 4:
                    	editor.redoEdit();
                    break;
                case 5:
                    	editor.selectAllText();
                    break;
            }
	}
}
