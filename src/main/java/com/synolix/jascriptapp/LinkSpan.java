package com.synolix.jascriptapp;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span for links in the editor; the editor is looked up through the holder on each call.
 */
class LinkSpan extends ClickableSpan {
    private final StatusUpdater holder;
    LinkSpan(StatusUpdater holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        TickTask.getEditor(StatusUpdater.getTickTask(holder)).showMatches();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The colour is re-read on every draw, so it follows textColorName; the underline is
        // removed after super sets it.
        ds.setColor(Color.parseColor(TickTask.getEditor(StatusUpdater.getTickTask(holder)).textColorName));
        ds.setUnderlineText(false);
    }
}
