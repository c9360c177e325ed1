package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Help dialog items: 0 tutorial page, 1 editor help, 2 to 4 external reference pages.
 */
class HelpMenuListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    HelpMenuListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Open menus are dismissed before any choice is acted on.
        editor.activity.dismissMenus();

            switch (which) {
                case 0:
                    // The tutorial page is loaded only once, while helpView is null; the help
                    // dialog is shown every time.
                    if (editor.activity.helpView == null)
                        editor.activity.loadPage("file:///android_asset/java2js_tutorial.html");
                    editor.activity.helpDialog.show();
                    break;
                case 1:
                    // The editor help dialog is created on first use and then reused.
                    if (editor.helpDialog == null)
                        editor.createHelpDialog();
                    editor.helpDialog.show();
                    break;
                case 2:
                    CodeEditorPanel.openWebPage(editor, "https://w3schools.com/html", "Learn HTML");
                    break;
                case 3:
                    CodeEditorPanel.openWebPage(editor, "https://developer.mozilla.org/en-US/docs/Web/JavaScript", "Learn JavaScript");
                    break;
                case 4:
                    CodeEditorPanel.openWebPage(editor, "https://developer.android.com/reference/packages", "Android Reference");
                    break;
            }
	}
}
