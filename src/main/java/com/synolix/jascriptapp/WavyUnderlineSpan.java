/*
 * Span that draws its text with a zigzag line along the bottom of the line. getSize measures the
 * text width for layout, and draw paints up and down strokes across that width before drawing the
 * text. Stroke width and amplitude are given in dp and turned into rounded pixels.
 */
package com.synolix.jascriptapp;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class WavyUnderlineSpan extends DynamicDrawableSpan {
    /**
     * Set by getSize and read by draw, so the width comes from the most recent measurement.
     */
    private int measuredWidth;
    private final CodeEditorPanel owner;

    public WavyUnderlineSpan(CodeEditorPanel owner, Resources res, int color, int strokeWidth, int amplitude) {
        super(1); // ALIGN_BASELINE
        this.owner = owner;
        float density = res.getDisplayMetrics().density;
        // Scaled and rounded: with density 2 and strokeWidth 1, 2 + 0.5 gives 2 px.
        this.strokeWidth = (int) (strokeWidth * density + 0.5F);
        this.amplitude = (int) (density * amplitude + 0.5F);
        this.color = color;
    }

    int strokeWidth;
    int amplitude;
    int color;

    public void draw(Canvas canvas, CharSequence text, int start,
            int end, float x, int top, int y,
            int bottom, Paint paint) {
        Paint linePaint = new Paint(paint);
        linePaint.setColor(this.color);
        linePaint.setStrokeWidth(this.strokeWidth);
        // i is one wave period: a rise amplitude wide followed by a fall amplitude wide. With
        // amplitude 3, a peak is drawn every 6 px.
        int i = this.amplitude * 2;
        int j = (int) x;
        // Only the start of each wave is checked, so the last wave may extend past the text width.
        while (j < measuredWidth + x) {
            canvas.drawLine(j, bottom, j + this.amplitude, bottom
                    - this.amplitude, linePaint);
            canvas.drawLine(j + this.amplitude, bottom - this.amplitude, j
                    + i, bottom, linePaint);
            j += i;
        }
        // The text is drawn with the original paint, so the line colour and stroke do not affect
        // it.
        canvas.drawText(text.subSequence(start, end).toString(),
                x, y, paint);
    }

    /**
     * draw is overridden and never calls this, so no drawable is needed.
     */
    public Drawable getDrawable() {
        return null;
    }

    public int getSize(Paint paint, CharSequence text, int start,
            int end, Paint.FontMetricsInt fm) {
        measuredWidth = (int) paint.measureText(text, start,
                end);
        // The text width is the span's size; fm is left unchanged, so the line height still comes
        // from the font.
        return measuredWidth;
    }
}
