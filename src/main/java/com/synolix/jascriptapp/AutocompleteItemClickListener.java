/*
 * Applies a tapped autocomplete suggestion to the editor text. It scans back from the cursor for
 * the editor's delimiter symbols, then for a dot, to find where the typed word starts. It replaces
 * that span with the suggestion, and for a known class it prepends a Packages variable line if one
 * is absent. On success it sets the completing flag and hides the suggestion panel.
 */
package com.synolix.jascriptapp;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class AutocompleteItemClickListener implements AdapterView.OnItemClickListener {
    private final CodeEditorPanel editor;

    AutocompleteItemClickListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String selection = parent.getItemAtPosition(position).toString();
            String fullText = editor.editor.getText().toString();
            int cursorPos = editor.editor.getSelectionStart();
            // dIndex ends as the latest delimiter position before the cursor, or 0 if there is
            // none. lastDIndex drops to 0 once any delimiter is found, and then adds 1 so the
            // delimiter itself is skipped.
            int dIndex = 0, lastDIndex = 1;
            for (int ctr = 0; ctr < editor.symbols.length; ctr++) {
                int current = fullText.substring(0, cursorPos).lastIndexOf(editor.symbols[ctr]);
                if (current == -1) {
                    current = 0;
                } else {
                    lastDIndex = 0;
                }
                if (current > dIndex) {
                    dIndex = current;
                }
            }
            // Searches back from the cursor to dIndex for a dot. Example: with "a(foo.ba", the
            // cursor at 8 and "(" as a delimiter, dIndex is 1 and pIndex is 5, so the replacement
            // covers 6..8 and keeps "foo.".
            int pIndex = TextUtils.lastIndexOf(fullText, ".".charAt(0), dIndex, cursorPos);
            // filteredTypes holds the full entry for each list position, while the displayed item
            // text is what the non-function branches insert.
            String selectionFull = (String) editor.filteredTypes.get(position);
            if (selectionFull.startsWith("function")) {
                editor.editor.getText().replace(pIndex != -1 ? pIndex + (lastDIndex == 0 ? 1 : 0) : dIndex + (lastDIndex == 0 ? 1 : 0), cursorPos, selectionFull);
                // Moves the cursor one character left of where the replacement left it.
                editor.editor.setSelection(editor.editor.getSelectionStart() - 1);
            } else {
                if (editor.lastWasConstructors) {
                    editor.editor.getText().replace(dIndex + (lastDIndex == 0 ? 1 : 0), cursorPos, selection);
                    editor.lastWasConstructors = false;
                } else {
                    editor.editor.getText().replace(pIndex != -1 ? pIndex + (lastDIndex == 0 ? 1 : 0) : dIndex + (lastDIndex == 0 ? 1 : 0), cursorPos, selection);
                    if (editor.classExists(selectionFull)) {
                        String varAssign = "var " + selection + " = Packages." + selectionFull + ";";
                        // The check runs on the text from before the edit, so the same class never
                        // gets a second import line.
                        if (!fullText.contains(varAssign)) {
                            editor.editor.getText().insert(0, "   " + varAssign + "\n");
                        }
                    }
                }
            }
            editor.completing = true;
            editor.autocompletePanel.setVisibility(View.GONE);
        } catch (Throwable e) {
            // On failure, completing stays unchanged and the panel stays visible.
            Log.e("Autocomplete Error", e.toString());
        }
    }
}
