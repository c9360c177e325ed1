/*
 * Rebuilds the status line on the UI thread at each tick. It shows error, warning and match counts
 * with the elapsed time, and links each count word to its list. It also runs autosave and error
 * detection on tick schedules that depend on pendingCounter.
 */
package com.synolix.jascriptapp;

import android.text.Spannable;
import android.widget.TextView;

class StatusUpdater implements Runnable {
    private final TickTask tickTask;

    StatusUpdater(TickTask tickTask) {
        this.tickTask = tickTask;
    }

    static TickTask getTickTask(StatusUpdater statusUpdater) {
        return statusUpdater.tickTask;
    }

    @Override
    public void run() {
        // Null lists count as 0.
        int e = 0, w = 0, m = 0;
        if (TickTask.getEditor(tickTask).errors != null) e = TickTask.getEditor(tickTask).errors.size();
        if (TickTask.getEditor(tickTask).warnings != null) w = TickTask.getEditor(tickTask).warnings.size();
        if (TickTask.getEditor(tickTask).searchMatches != null)
            m = TickTask.getEditor(tickTask).searchMatches.size();
        // Empty parts still leave their spaces. Example: e=1, w=0, m=3 gives "1 error  3 matches
        // " followed by the duration.
        String text = (e > 0 ? e + " error" + (e != 1 ? "s" : "") : "") + " "
                + (w > 0 ? w + " warning" + (w != 1 ? "s" : "") : "") + " "
                + (m > 0 ? m + " match" + (m != 1 ? "es" : "") : "") + "  "
                + TickTask.getEditor(tickTask).formatDuration(TickTask.getEditor(tickTask).pendingCounter) + "  ";
        TickTask.getEditor(tickTask).linkView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable span = (Spannable) TickTask.getEditor(tickTask).linkView.getText();
        // Spans are created once and kept on the editor, then set again on each new spannable
        // text.
        if (TickTask.getEditor(tickTask).linkSpan1 == null) {
            TickTask.getEditor(tickTask).linkSpan1 = new ErrorSpan(StatusUpdater.this);
        }
        if (TickTask.getEditor(tickTask).linkSpan2 == null) {
            TickTask.getEditor(tickTask).linkSpan2 = new WarningSpan(StatusUpdater.this);
        }
        if (TickTask.getEditor(tickTask).linkSpan3 == null) {
            TickTask.getEditor(tickTask).linkSpan3 = new LinkSpan(StatusUpdater.this);
        }
        // Each span covers only the bare word ("error", "warning" or "match") and is set only when
        // its count is nonzero.
        int errorStartIndex = text.indexOf("error");
        if (e != 0) {
            span.setSpan(TickTask.getEditor(tickTask).linkSpan1, errorStartIndex, errorStartIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int warningStartIndex = text.indexOf("warning");
        if (w != 0) {
            span.setSpan(TickTask.getEditor(tickTask).linkSpan2, warningStartIndex, warningStartIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int matchStartIndex = text.indexOf("match");
        if (m != 0) {
            span.setSpan(TickTask.getEditor(tickTask).linkSpan3, matchStartIndex, matchStartIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //Autosave
        if (!TickTask.getEditor(tickTask).autosaveMode.equals("Off")) {
            // Example: an autosaveMode of "30" saves every 30th tick, while the title reads
            // unsaved and the text has more than one character.
            if (TickTask.getEditor(tickTask).pendingCounter % Integer.valueOf(TickTask.getEditor(tickTask).autosaveMode) == 0) {
                if (TickTask.getEditor(tickTask).titleView.getText().toString().contains("unsaved") && TickTask.getEditor(tickTask).editor.getText().length() > 1) {
                    TickTask.getEditor(tickTask).saveCurrent();
                }
            }
        }
        if (TickTask.getEditor(tickTask).autoErrorDetect) {
            // Detection starts on ticks divisible by 10. Five ticks later, if the detector still
            // reports busy, a warning popup appears.
            if (TickTask.getEditor(tickTask).pendingCounter % 10 == 0) {
                TickTask.getEditor(tickTask).autoDetectErrors();
            }
            if (TickTask.getEditor(tickTask).pendingCounter % 10 == 5) {
                if (TickTask.getEditor(tickTask).busy) {
                    Utils.popup(TickTask.getEditor(tickTask).edit, "Error detection thread is not responding. " +
                            "Save your script, force stop this app, then open editor again", TickTask.getEditor(tickTask).popupTextColor, TickTask.getEditor(tickTask).errorColor, TickTask.getEditor(tickTask).popupDuration);
                }
            }
        }
    }
}
