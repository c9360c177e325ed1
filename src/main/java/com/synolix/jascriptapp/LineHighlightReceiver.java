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
        // Acts only on broadcasts whose "pos" matches this editor's instanceId.
        if (intent.hasExtra("pos") && intent.getIntExtra("pos", 0) == editor.instanceId) {
            if (intent.hasExtra("line")) {
                int num = intent.getIntExtra("line", 0);
                // The cursor jumps only for the first highlight. Later ones move just the
                // highlight.
                if (editor.highlightCount < 1) {
                    CodeEditorPanel.moveCursorToLine(num, editor.textField);
                }
                // Existing markers are cleared first, so a single line stays marked.
                editor.lineHighlighter.clearMarkers();
                editor.lineHighlighter.highlightLine(num, Color.parseColor(editor.lineHighlightColor), true);
                editor.highlightCount++;
            }
        }
    }
}
