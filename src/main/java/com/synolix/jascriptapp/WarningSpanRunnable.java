/*
 * Underlines a reported warning on the UI thread: it adds a WavyUnderlineSpan in warningColor to
 * highlightSpans and attaches it to the editor text. errorDetectMode decides the covered range.
 */
package com.synolix.jascriptapp;

import android.graphics.Color;
import android.util.Log;

class WarningSpanRunnable implements Runnable {
    private final ErrorReporter reporter;
    private final int length;
    private final int start;
    WarningSpanRunnable(ErrorReporter reporter, int length, int start) {
        this.reporter = reporter;
        this.length = length;
        this.start = start;
    }

    public void run() {

        try {
            // In mode "0" the span covers start to start + length; a zero-length warning still
            // gets a span in highlightSpans, but none is attached to the text.
            if (ErrorReporter.getEditor(reporter).errorDetectMode.equals("0")) {
                WavyUnderlineSpan span = new WavyUnderlineSpan(ErrorReporter.getEditor(reporter), ErrorReporter.getEditor(reporter).edit.getResources(), Color.parseColor(ErrorReporter.getEditor(reporter).warningColor), 2, 3);
                ErrorReporter.getEditor(reporter).highlightSpans.add(span);
                if (length != 0)
                    ErrorReporter.getEditor(reporter).editor.getText().setSpan(ErrorReporter.getEditor(reporter).highlightSpans.get(ErrorReporter.getEditor(reporter).highlightSpans.size() - 1), start, start + length, 33);
            } else {
                // Other modes go round this loop only once and mark just the final character;
                // start 0 and length 5 underline offsets 4 to 5.
                for (int i = length - 1; i < length; ++i) {
                    WavyUnderlineSpan span = new WavyUnderlineSpan(ErrorReporter.getEditor(reporter), ErrorReporter.getEditor(reporter).edit.getResources(), Color.parseColor(ErrorReporter.getEditor(reporter).warningColor), 2, 3);
                    ErrorReporter.getEditor(reporter).highlightSpans.add(span);
                    ErrorReporter.getEditor(reporter).editor.getText().setSpan(ErrorReporter.getEditor(reporter).highlightSpans.get(ErrorReporter.getEditor(reporter).highlightSpans.size() - 1), start + i, start + i + 1, 33);
                }
            }
        } catch (Throwable e) {
            // Exceptions, for example from Color.parseColor on a bad warningColor, are logged
            // under the same tag that ErrorSpanRunnable uses.
            Log.e("Parser Error", e.toString());
        }
    }
}
