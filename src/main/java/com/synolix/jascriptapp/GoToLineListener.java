/*
 * When the prompt's positive button is clicked, the typed line number is passed to
 * CodeEditorPanel.selectLine to move there.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;
import android.util.Log;

import com.synolix.jascriptapp.utils.JASPrompt;

class GoToLineListener implements JASPrompt.positiveClick {
    private final CodeEditorPanel editor;
    private final JASPrompt prompt;
    GoToLineListener(CodeEditorPanel editor, JASPrompt prompt) {
        this.editor = editor;
        this.prompt = prompt;
    }

    public void onClick(DialogInterface dialog, int which) {
        String s = prompt.getEditText().getText().toString();
        // Text that is not a whole number makes Integer.valueOf throw; that and any failure in
        // selectLine are only logged.
        try {
            CodeEditorPanel.selectLine(Integer.valueOf(s), editor.editor);
        } catch (Throwable e) {
            Log.e("Go to line Error", e.toString());
        }
    }
}
