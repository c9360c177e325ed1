/*
 * Clickable span that StatusUpdater places over the word "warning". A tap opens the editor's
 * warning list.
 */
package com.synolix.jascriptapp;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class WarningSpan extends ClickableSpan {
    private final StatusUpdater statusUpdater;

    WarningSpan(StatusUpdater statusUpdater) {
        this.statusUpdater = statusUpdater;
    }

    @Override
    public void onClick(View widget) {
        TickTask.getEditor(StatusUpdater.getTickTask(statusUpdater)).showWarnings();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Uses the editor's text colour with no underline, matching ErrorSpan.
        ds.setColor(Color.parseColor(TickTask.getEditor(StatusUpdater.getTickTask(statusUpdater)).textColorName));
        ds.setUnderlineText(false);
    }
}
