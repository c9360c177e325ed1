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

    /**
     * Rebuilds the status line each tick, then handles autosave and the periodic error checks.
     */
    @Override
    public void run() {
        // A null list counts as zero.
        int e = 0, w = 0, m = 0;
        if (TickTask.getEditor(tickTask).errors != null) e = TickTask.getEditor(tickTask).errors.size();
        if (TickTask.getEditor(tickTask).warnings != null) w = TickTask.getEditor(tickTask).warnings.size();
        if (TickTask.getEditor(tickTask).matches != null)
            m = TickTask.getEditor(tickTask).matches.size();
        // Zero counts are left out but their spaces remain. For example, 2 errors, 0 warnings and
        // 1 match give "2 errors  1 match  " followed by the tick time.
        String text = (e > 0 ? e + " error" + (e != 1 ? "s" : "") : "") + " "
                + (w > 0 ? w + " warning" + (w != 1 ? "s" : "") : "") + " "
                + (m > 0 ? m + " match" + (m != 1 ? "es" : "") : "") + "  "
                + TickTask.getEditor(tickTask).formatTickCount(TickTask.getEditor(tickTask).tickCount) + "  ";
        TickTask.getEditor(tickTask).statusLabel.setText(text, TextView.BufferType.SPANNABLE);
        Spannable span = (Spannable) TickTask.getEditor(tickTask).statusLabel.getText();
        // Each span is created once and reused on later ticks.
        if (TickTask.getEditor(tickTask).errorSpan == null) {
            TickTask.getEditor(tickTask).errorSpan = new ErrorSpan(StatusUpdater.this);
        }
        if (TickTask.getEditor(tickTask).warningSpan == null) {
            TickTask.getEditor(tickTask).warningSpan = new WarningSpan(StatusUpdater.this);
        }
        if (TickTask.getEditor(tickTask).linkSpan == null) {
            TickTask.getEditor(tickTask).linkSpan = new LinkSpan(StatusUpdater.this);
        }
        // Each span covers only the bare word ("error", "warning", "match"), not the plural
        // ending. It is set only when its count is non-zero, so a -1 index is never used.
        int errorStartIndex = text.indexOf("error");
        if (e != 0) {
            span.setSpan(TickTask.getEditor(tickTask).errorSpan, errorStartIndex, errorStartIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int warningStartIndex = text.indexOf("warning");
        if (w != 0) {
            span.setSpan(TickTask.getEditor(tickTask).warningSpan, warningStartIndex, warningStartIndex + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int matchStartIndex = text.indexOf("match");
        if (m != 0) {
            span.setSpan(TickTask.getEditor(tickTask).linkSpan, matchStartIndex, matchStartIndex + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //Autosave
        if (!TickTask.getEditor(tickTask).autoSaveInterval.equals("Off")) {
            // The interval is a tick count, for example 30 saves at ticks 30, 60 and so on. It
            // saves only if the label still says unsaved and the text is longer than one
            // character.
            if (TickTask.getEditor(tickTask).tickCount % Integer.valueOf(TickTask.getEditor(tickTask).autoSaveInterval) == 0) {
                if (TickTask.getEditor(tickTask).fileNameLabel.getText().toString().contains("unsaved") && TickTask.getEditor(tickTask).textField.getText().length() > 1) {
                    TickTask.getEditor(tickTask).save();
                }
            }
        }
        if (TickTask.getEditor(tickTask).errorDetectionEnabled) {
            // Refresh runs on ticks ending in 0 and the hang check on ticks ending in 5, so they
            // never share a tick.
            if (TickTask.getEditor(tickTask).tickCount % 10 == 0) {
                TickTask.getEditor(tickTask).refreshErrorMarkers();
            }
            if (TickTask.getEditor(tickTask).tickCount % 10 == 5) {
                if (TickTask.getEditor(tickTask).threadHung) {
                    Utils.popup(TickTask.getEditor(tickTask).activity, "Error detection thread is not responding. " +
                            "Save your script, force stop this app, then open editor again", TickTask.getEditor(tickTask).popupTitle, TickTask.getEditor(tickTask).popupPositive, TickTask.getEditor(tickTask).popupNegative);
                }
            }
        }
    }
}
