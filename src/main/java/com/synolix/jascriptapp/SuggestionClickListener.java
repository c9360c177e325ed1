/*
 * When a suggestion row is clicked, its name is inserted at the caret and its value is shown in
 * the console view, which is made visible first. The dialog is then dismissed.
 */
package com.synolix.jascriptapp;

import android.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
    private final CodeEditorPanel owner;
    private final List names;
    private final List values;
    private final AlertDialog dialog;

    SuggestionClickListener(CodeEditorPanel owner, List names, List values, AlertDialog dialog) {
        this.owner = owner;
        this.names = names;
        this.values = values;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView parentView, View view, int pos, long id) {
        try {
            Editable fullText = owner.editor.getText();
            String string = fullText.toString();
            // With a selection, the insertion happens at its start, and the selected text is not
            // replaced.
            int caret = owner.editor.getSelectionStart();
            // names and values are parallel lists indexed by the clicked position.
            String selection = (String) names.get(pos);
            owner.consoleView.setVisibility(View.VISIBLE);
            owner.consoleView.setText((String) values.get(pos));
            fullText.insert(caret, selection);
        } catch (Throwable t) {
            // Errors are shown as a popup.
            Utils.popup(owner.edit, t.toString(), owner.popupTextColor, owner.errorColor, owner.popupDuration);
        }
        // The dialog is dismissed whether or not the insert succeeded.
        dialog.dismiss();
    }
}
