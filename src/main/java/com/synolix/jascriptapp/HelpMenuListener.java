/*
 * Opens the help item chosen by position: 0 is the bundled tutorial page in the web dialog, 1 is
 * the editor's tutorial dialog, and 2 to 4 are external reference sites through openWebViewer.
 * Other positions do nothing.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class HelpMenuListener implements DialogInterface.OnClickListener {
    private final CodeEditorPanel editor;
    HelpMenuListener(CodeEditorPanel editor) {
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    // The tutorial page is loaded only once, while webView is null; the help
                    // dialog is shown every time.
                    if (editor.edit.webView == null)
                        editor.edit.showWebDialog("file:///android_asset/java2js_tutorial.html");
                    editor.edit.webDialog.show();
                    break;
                case 1:
                    // tutorialDialog is built on the first click, and the same instance is shown
                    // on every later click.
                    if (editor.tutorialDialog == null)
                        editor.buildTutorialDialog();
                    editor.tutorialDialog.show();
                    break;
                case 2:
                    // openWebViewer receives both the URL and the title to display, here "Learn
                    // HTML".
                    editor.openWebViewer("https://w3schools.com/html", "Learn HTML");
                    break;
                case 3:
                    editor.openWebViewer("https://developer.mozilla.org/en-US/docs/Web/JavaScript", "Learn JavaScript");
                    break;
                case 4:
                    editor.openWebViewer("https://developer.android.com/reference/packages", "Android Reference");
                    break;
            }
	}
}
