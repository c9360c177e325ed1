package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Item positions must match the dialog's list: 0 to 2 launch a script activity, 3 and 4 open a
 * viewer, 5 runs with debug output, 6 opens the file in an external app.
 */
class ActivityLauncherListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    ActivityLauncherListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {

            // Each launch passes the current editor text as it is at click time.
            switch(which) {
                case 0:
                    editor.runWith(editor.editor.getText().toString(), ScriptActivity.class);
                    break;
                case 1:
                    editor.runWith(editor.editor.getText().toString(), ScriptActivity1.class);
                    break;
                case 2:
                    editor.runWith(editor.editor.getText().toString(), ScriptPrefs.class);
                    break;
                case 3:
                    editor.runAsHtml(editor.editor.getText().toString(), HTMLView.class);
                    break;
                case 4:
                    editor.runAsHtml(editor.editor.getText().toString(), JSConsole.class);
                    break;
                case 5:
                    // debugMode is set before the launch, so it is already true while the launch
                    // runs.
                    editor.debugMode = true;
                    editor.runWith(editor.editor.getText().toString(), ScriptActivity2.class);
                    break;
                case 6:
                    editor.openWith();
                    break;
            }
    }
}
