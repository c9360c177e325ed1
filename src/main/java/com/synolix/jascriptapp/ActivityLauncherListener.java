package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Item positions must match the dialog's list: 0 to 2 launch a script activity, 3 and 4 open a
 * viewer, 6 exits.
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
                    CodeEditorPanel.launchScript(editor, editor.editText.getText().toString(), ScriptActivity.class);
                    break;
                case 1:
                    CodeEditorPanel.launchScript(editor, editor.editText.getText().toString(), ScriptActivity1.class);
                    break;
                case 2:
                    CodeEditorPanel.launchScript(editor, editor.editText.getText().toString(), ScriptPrefs.class);
                    break;
                case 3:
                    CodeEditorPanel.launchViewer(editor, editor.editText.getText().toString(), HTMLView.class);
                    break;
                case 4:
                    CodeEditorPanel.launchViewer(editor, editor.editText.getText().toString(), JSConsole.class);
                    break;
                case 5:
                    // launchFlag is set before the launch, so it is already true while the launch
                    // runs.
                    editor.launchFlag = true;
                    CodeEditorPanel.launchScript(editor, editor.editText.getText().toString(), ScriptActivity2.class);
                    break;
                case 6:
                    editor.exitEditor();
                    break;
            }
    }
}
