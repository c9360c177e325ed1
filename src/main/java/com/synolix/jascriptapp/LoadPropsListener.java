package com.synolix.jascriptapp;

import android.content.DialogInterface;
import android.util.Log;

import com.synolix.jascriptapp.utils.JASPrompt.positiveClick;

class LoadPropsListener implements positiveClick {
    private final CodeEditorPanel owner;

    LoadPropsListener(CodeEditorPanel owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface d, int i) {
        try {
            owner.propsInput = owner.prompt.getEditText().getText().toString();
            // Input of five characters or fewer is ignored: "a.b.C" (5) is skipped, "a.b.CD" (6)
            // is parsed.
            if (owner.propsInput != null && owner.propsInput.length() > 5) {
                try {
                    // History is recorded only after parsing and display succeed; a missing class
                    // shows a popup instead.
                    String[][] props = owner.parseProps(owner.propsInput);
                    owner.displayProps(props);
                    owner.addPropsHistory(owner.propsInput);
                } catch (ClassNotFoundException e) {
                    Utils.popup(owner.activity, "Class not found", owner.popupX, owner.popupY, owner.popupDuration);
                }
            }
        } catch (Throwable t) {
            Log.e("Props Error", t.toString());
        }
    }
}
