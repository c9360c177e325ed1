/*
 * Saves the editor text as a new file in the scripts folder, named from the dialog field plus a
 * fixed extension. If no file exists at that path, the text is saved there and the tab's title and
 * stored path switch to it. Otherwise the user is warned and the save dialog reopens with the same
 * extension.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class CreateFileListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel owner;
    private final EditText nameField;
    private final String extension;

    CreateFileListener(CodeEditorPanel owner, EditText nameField, String extension) {
        this.owner = owner;
        this.nameField = nameField;
        this.extension = extension;
    }

    public void onClick(DialogInterface d, int i) {
        // For the name "demo" and the extension ".js", this gives "<scripts path>/demo.js". The
        // name is used as typed, so an empty field gives "<scripts path>/.js".
        owner.filePath = new StringBuffer()
                .append(
                        new StringBuffer().append(
                                new StringBuffer().append(
                                        Globals.getScriptsPath(owner.edit)).append("/").toString())
                                .append(nameField.getText().toString()).toString()).append(
                extension).toString();

        if (!new File(owner.filePath).exists()) {
            // The title is the part after the last slash, for example "demo.js".
            owner.titleView.setText(owner.filePath.substring(owner.filePath.lastIndexOf("/") + 1));
            // The current editor text is written to the new file, whose path the tab then takes.
            owner.saveFile(owner.editor.getText().toString(), owner.filePath);
            // tabPaths is indexed in parallel with tabs, so owner must already be in tabs.
            owner.edit.tabPaths.set(owner.edit.tabs.indexOf(owner), owner.filePath);
            // Only non-.txt files turn androidProject off and apply the preferences again.
            if (owner.filePath != null && !owner.filePath.endsWith(".txt")) {
                owner.androidProject = false;
                owner.applyPreferences();
            }
        } else {
            Utils.popup(owner.edit, "Exists, Enter a different name", owner.popupTextColor, owner.popupBackground, owner.popupDuration);
            // filePath is cleared so the rejected name is not kept, and the dialog reopens with
            // the same extension for another try.
            owner.filePath = null;
            owner.showSaveDialog(extension);
        }
    }
}
