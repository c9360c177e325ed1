/*
 * Applies the latest autocomplete results: it shows or hides the suggestion panel, passes
 * filteredNames and filteredTypes to the adapter, selects the first row, and clears the completing
 * flag for the next update.
 */
package com.synolix.jascriptapp;

import android.view.View;

class AutoCompleteUpdater implements Runnable {
    private final CodeEditorPanel editor;
    private final String text;
    private final int index;
    private final int line;
    private final int endLine;
    AutoCompleteUpdater(CodeEditorPanel editor, String text, int index, int line, int endLine) {
        this.editor = editor;
        this.text = text;
        this.index = index;
        this.line = line;
        this.endLine = endLine;
    }

    public void run() {
        if (editor.filteredNames.size() > 0 && (text.length() > 0 || index != -1) && line - 1 != endLine) {
            // completing hides the popup for one update only; it is reset below.
            if (!editor.completing)
                editor.autocompletePanel.setVisibility(View.VISIBLE);
        } else {
            editor.autocompletePanel.setVisibility(View.GONE);
        }
        editor.suggestionAdapter.setList(editor.filteredNames, editor.filteredTypes);
        editor.suggestionList.setSelection(0);
        editor.completing = false;
    }
}
