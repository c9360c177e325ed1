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
        // Builds scriptsPath + "/" + name + extension: name "demo" with ".js" gives
        // <scriptsPath>/demo.js.
        owner.newFilePath = new StringBuffer()
                .append(
                        new StringBuffer().append(
                                new StringBuffer().append(
                                        Globals.getScriptsPath(owner.activity)).append("/").toString())
                                .append(nameField.getText().toString()).toString()).append(
                extension).toString();

        // Existing files are never overwritten; the user is prompted again with the same
        // extension.
        if (!new File(owner.newFilePath).exists()) {
            // Shows only the part after the last slash, such as demo.js.
            owner.fileNameView.setText(owner.newFilePath.substring(owner.newFilePath.lastIndexOf("/") + 1));
            // The current editor text is written to the new file before it is opened.
            owner.writeFile(owner.editor.getText().toString(), owner.newFilePath);
            owner.openFile(owner.newFilePath);
            // Only non-.txt files turn showSource off and rebuild the layout.
            if (owner.newFilePath != null && !owner.newFilePath.endsWith(".txt")) {
                owner.showSource = false;
                owner.updateLayout();
            }
        } else {
            Utils.popup(owner.activity, "Exists, Enter a different name", owner.popupX, owner.popupY, owner.popupDuration);
            // Cleared so no stale path is kept while the user picks another name.
            owner.newFilePath = null;
            owner.promptFileName(extension);
        }
    }
}
