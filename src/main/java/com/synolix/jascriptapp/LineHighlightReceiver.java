/*
 * Listens for line broadcasts from a run and marks the reported line in the line-number view with
 * the error colour.
 */
package com.synolix.jascriptapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

class LineHighlightReceiver extends BroadcastReceiver {
    private final CodeEditorPanel editor;

    LineHighlightReceiver(CodeEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only on broadcasts whose "pos" matches this editor's runPosition.
        if (intent.hasExtra("pos") && intent.getIntExtra("pos", 0) == editor.runPosition) {
            if (intent.hasExtra("line")) {
                int num = intent.getIntExtra("line", 0);
                // Only the first broadcast, while pendingRunCount is below 1, moves the selection
                // to the line. Later ones only update the highlight.
                if (editor.pendingRunCount < 1) {
                    CodeEditorPanel.selectLine(num, editor.editor);
                }
                // Clearing first leaves one highlighted line at a time.
                editor.numEditor.clearHighlightedLines();
                editor.numEditor.addHighlightedLine(num, Color.parseColor(editor.errorLineColor), true);
                editor.pendingRunCount++;
            }
        }
    }
}
