/*
 * Routes each click by position to one of six editor show methods; positions outside 0 to 5 do
 * nothing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Item positions must match the View dialog: matches, errors, warnings, functions, strings, comments.
 */
class ToolbarActionListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ToolbarActionListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {

            switch(which) {
                case 0:
                    	// LinkSpan also calls showMatches when its status link is clicked, so both
                    	// paths open the same list.
                    	editor.showMatches();
                    break;
                case 1:
                    	editor.showErrors();
                    break;
                case 2:
                    	editor.showWarnings();
                    break;
                case 3:
                    	editor.showFunctions();
                    break;
                case 4:
                    	editor.showStrings();
                    break;
                case 5:
                    	editor.showComments();
                    break;
            }
	}
}
