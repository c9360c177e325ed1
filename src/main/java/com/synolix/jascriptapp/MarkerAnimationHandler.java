/*
 * On any message, slides the footer panel to x = screenWidth + 20 over 1000 ms, which places it
 * just past the right edge.
 */
package com.synolix.jascriptapp;

import android.os.Message;

import com.synolix.jascriptapp.utils.JASHandler;

class MarkerAnimationHandler implements JASHandler.MessageHandler {
    private final CodeEditorPanel editor;

    MarkerAnimationHandler(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void handleMesssage(Message msg) {
        editor.footerPanel.animate().x(editor.screenWidth + 20).setDuration(1000).start();
    }
}
