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

    /**
     * Replaces the partial word before the cursor with the chosen item. Any failure is only
     * logged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String selection = parent.getItemAtPosition(position).toString();
            String fullText = editor.textField.getText().toString();
            int cursorPos = editor.textField.getSelectionStart();
            // dIndex is the last position of any delimiter before the cursor, or 0 if none is
            // found. lastDIndex becomes 0 once a delimiter is found, which adds the +1 offset. For
            // example, a delimiter at index 4 starts the replacement at 5.
            int dIndex = 0, lastDIndex = 1;
            for (int ctr = 0; ctr < editor.delimiters.length; ctr++) {
                int current = fullText.substring(0, cursorPos).lastIndexOf(editor.delimiters[ctr]);
                if (current == -1) {
                    current = 0;
                } else {
                    lastDIndex = 0;
                }
                if (current > dIndex) {
                    dIndex = current;
                }
            }
            // The last '.' between dIndex and the cursor takes priority as the replacement start.
            // It gets the same +1 only when some delimiter was found.
            int pIndex = TextUtils.lastIndexOf(fullText, ".".charAt(0), dIndex, cursorPos);
            // The shown text and the full entry share the same position. The full entry decides
            // how the item is inserted.
            String selectionFull = (String) editor.autocompleteItems.get(position);
            if (selectionFull.startsWith("function")) {
                editor.textField.getText().replace(pIndex != -1 ? pIndex + (lastDIndex == 0 ? 1 : 0) : dIndex + (lastDIndex == 0 ? 1 : 0), cursorPos, selectionFull);
                // Function entries move the cursor one character left after insertion.
                editor.textField.setSelection(editor.textField.getSelectionStart() - 1);
            } else {
                // A pending replace always starts at the delimiter, ignoring any '.'. The flag is
                // consumed here.
                if (editor.pendingReplace) {
                    editor.textField.getText().replace(dIndex + (lastDIndex == 0 ? 1 : 0), cursorPos, selection);
                    editor.pendingReplace = false;
                } else {
                    editor.textField.getText().replace(pIndex != -1 ? pIndex + (lastDIndex == 0 ? 1 : 0) : dIndex + (lastDIndex == 0 ? 1 : 0), cursorPos, selection);
                    if (editor.needsImport(selectionFull)) {
                        String varAssign = "var " + selection + " = Packages." + selectionFull + ";";
                        // Checks the text from before the replacement and adds the import line at
                        // the top only once.
                        if (!fullText.contains(varAssign)) {
                            editor.textField.getText().insert(0, "   " + varAssign + "\n");
                        }
                    }
                }
            }
            editor.completionApplied = true;
            editor.autocompletePanel.setVisibility(View.GONE);
        } catch (Throwable e) {
            // On failure, completionApplied stays unchanged and the panel stays visible.
            Log.e("Autocomplete Error", e.toString());
        }
    }
}
