/*
 * Reads a class name from the active prompt and shows that class's members. On success the name is
 * also added to the class-path history, and failures are reported with popups.
 */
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
            owner.defaultClassPath = owner.activePrompt.getEditText().getText().toString();
            // Input of five characters or fewer is ignored silently; for example, "a.B" shows
            // nothing.
            if (owner.defaultClassPath != null && owner.defaultClassPath.length() > 5) {
                try {
                    String[][] props = owner.describeClass(owner.defaultClassPath);
                    owner.showMembers(props);
                    // The name is added to the history only after describeClass and showMembers
                    // succeed, so unknown classes are never recorded.
                    owner.addPropsHistory(owner.defaultClassPath);
                } catch (ClassNotFoundException e) {
                    // A missing class gets its own message; any other failure falls through to the
                    // outer handler.
                    Utils.popup(owner.edit, "Class not found", owner.popupTextColor, owner.popupBackground, owner.popupDuration);
                }
            }
        } catch (Throwable t) {
            Log.e("Props Error", t.toString());
            Utils.popup(owner.edit, "Could not load class members", owner.popupTextColor, owner.popupBackground, owner.popupDuration);
        }
    }
}
