/*
 * Builds each row of the autocomplete list. A new row comes from the editor, and every row is
 * filled from filteredNames, filteredTypes and filteredIcons at the same position, then coloured
 * from the editor's colour strings.
 */
package com.synolix.jascriptapp;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.jascriptapp.adapters.CustomListAdapter.OnGetView;

class AutoCompleteViewProvider implements OnGetView {
    private final CodeEditorPanel editor;
    AutoCompleteViewProvider(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Recycled rows are reused; only a new row is built through createSuggestionRow.
            convertView = editor.createSuggestionRow();
        }

        // Views are found by tag, so every row from createSuggestionRow must carry the tags txt,
        // txt1 and txt3.
        TextView labelText = (TextView) convertView.findViewWithTag("txt");
        TextView mainText = (TextView) convertView.findViewWithTag("txt1");
        TextView descriptionText = (TextView) convertView.findViewWithTag("txt3");

        // The three lists must stay parallel; if any lookup fails, such as an icons list shorter
        // than the names, the whole row is blanked and the error logged.
        try {
            mainText.setText((String) editor.filteredNames.get(position));
            descriptionText.setText((String) editor.filteredTypes.get(position));
            labelText.setText((String) editor.filteredIcons.get(position));
        } catch (Throwable e) {
            mainText.setText("");
            descriptionText.setText("");
            labelText.setText("");
            Log.e("AutoComplete Error", e.toString());
        }

        // Colours are set after the try, so a blanked row still gets them.
        labelText.setTextColor(Color.parseColor(editor.textColorName));
        mainText.setTextColor(Color.parseColor(editor.titleTextColor));
        descriptionText.setTextColor(Color.parseColor(editor.subTitleTextColor));

        return convertView;
    }
}
