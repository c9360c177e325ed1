/*
 * Builds a dialog that lets the user compose an ARGB color with four 0 to 255 sliders, showing a
 * preview swatch and a selectable hex string. The four int channel fields hold the color. A slider
 * move writes one channel through SeekBarChangeHandler and calls updateColor(false). setColor and
 * setHexColor write all four channels through applyColors and call updateColor(true), so the
 * sliders follow. Each refresh repaints the preview, re-tints every slider's gradient and rewrites
 * the hex label. The Pick button sets hasPicked and dismisses the dialog, so callers read getColor
 * or getHexColor after dismissal.
 */
package com.synolix.jascriptapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog extends Dialog {

    /**
     * Only the Pick button's listener sets this to true; it is never reset here.
     */
    public boolean hasPicked;
    private SeekBar alphaSeekBar;
    private SeekBar blueSeekBar;
    private boolean dark;
    private SeekBar greenSeekBar;
    private TextView hexLabel;
    private LinearLayout layout;
    private Context mContext;
    private SeekBar redSeekBar;
    private TextView txtColorPreview;
    /**
     * Channel values, each 0 to 255 to match the slider maximum; the defaults give opaque black,
     * which matches the initial hex label "#FF000000".
     */
    int alpha = 255;
    int red = 0;
    int green = 0;
    int blue = 0;

    public ColorPickerDialog(Context context, boolean isDark) { 
        // dark or light dialog theme
        super(context, isDark ? 2131165203 : 2131165204);
        this.mContext = context;
        this.dark = isDark;
        setTitle("Color Picker");
        // The layout must exist before newTv and newSk run, since both append their views to it;
        // the order of the calls below fixes the top-to-bottom order of the dialog.
        this.layout = new LinearLayout(context);
        this.layout.setPadding(50, 50, 50, 50);
        this.layout.setOrientation(LinearLayout.VERTICAL);
        this.txtColorPreview = newTv("");
        this.txtColorPreview.setPadding(50, 50, 50, 50);
        this.hexLabel = newTv("#FF000000");
        this.hexLabel.setTextIsSelectable(true);
        this.hexLabel.setPadding(5, 5, 5, 5);
        this.hexLabel.setGravity(Gravity.CENTER);
        this.hexLabel.setText("#FF000000");
        int i = -16777216;
        this.hexLabel.setTextColor(this.dark ? -1 : -16777216);
        // One handler serves all four sliders and tells them apart by the tag that newSk sets.
        SeekBarChangeHandler sbHandler = new SeekBarChangeHandler(this);
        this.alphaSeekBar = newSk("Alpha", sbHandler);
        this.redSeekBar = newSk("Red", sbHandler);
        this.greenSeekBar = newSk("Green", sbHandler);
        this.blueSeekBar = newSk("Blue", sbHandler);
        TextView informLabel = newTv("");
        informLabel.setPadding(10, 10, 10, 10);
        Button confirmBtn = new Button(context);
        confirmBtn.setText("Pick");
        confirmBtn.setTextColor(this.dark ? -1 : i);
        confirmBtn.setBackgroundColor(this.dark ? Color.parseColor("#111111") : Color.parseColor("#dddddd"));
        confirmBtn.setOnClickListener(new PickButtonClickListener(this));
        this.layout.addView(confirmBtn);
        setContentView(this.layout);
    }

    private void applyColors(int color) {
        this.alpha = Color.alpha(color);
        this.red = Color.red(color);
        this.green = Color.green(color);
        this.blue = Color.blue(color);
        updateColor(true);
    }

    /**
     * Creates one channel slider with range 0 to 255 and tags it with the channel name that
     * setProgress, setBackground and SeekBarChangeHandler match on. It sets the slider's start
     * position and gradient from the current fields, then appends it to the layout after an empty
     * spacer text view.
     */
    private SeekBar newSk(String label, SeekBar.OnSeekBarChangeListener handler) {
        newTv("").setPadding(0, 2, 0, 2);
        SeekBar sk = new SeekBar(this.mContext);
        sk.setPadding(5, 6, 5, 6);
        sk.setTag(label);
        sk.setMax(255);
        setProgress(sk, label);
        setBackground(sk, label);
        sk.setOnSeekBarChangeListener(handler);
        this.layout.addView(sk);
        return sk;
    }

    private TextView newTv(String label) {
        TextView tv = new TextView(this.mContext);
        tv.setText(label);
        this.layout.addView(tv);
        return tv;
    }

    /**
     * Refreshes every view from the channel fields. Passing true also moves the sliders, which is
     * needed when the fields were set in code; the handler passes false because the slider already
     * shows the value. Moving a slider here fires the handler, which writes back the same value.
     */
    final void updateColor(boolean skToo) {
        this.txtColorPreview.setBackgroundColor(getColor());
        setBackground(this.alphaSeekBar, "Alpha");
        setBackground(this.redSeekBar, "Red");
        setBackground(this.greenSeekBar, "Green");
        setBackground(this.blueSeekBar, "Blue");
        if (skToo) {
            this.alphaSeekBar.setProgress(this.alpha);
            this.redSeekBar.setProgress(this.red);
            this.greenSeekBar.setProgress(this.green);
            this.blueSeekBar.setProgress(this.blue);
        }
        this.hexLabel.setText(getHexColor());
    }

    public int getColor() {
        return Color.argb(this.alpha, this.red, this.green, this.blue);
    }

    /**
     * Builds "#AARRGGBB": the alpha as two hex digits, then the color masked to its low 24 bits as
     * six digits; for alpha 128, red 255, green 0 and blue 0 this gives "#80FF0000".
     */
    public String getHexColor() {
        StringBuffer append = new StringBuffer().append(new StringBuffer().append("#").append(String.format("%02X", this.alpha)).toString());
        Object[] objArr = new Object[1];
        objArr[0] = new Integer(16777215 & getColor());
        return append.append(String.format("%06X", objArr)).toString();
    }

    /**
     * Gives a slider a left-to-right gradient preview. The alpha bar runs from transparent to the
     * current RGB at full opacity. Each color bar runs from black at the current alpha to that
     * channel's fixed color, and an unknown name ends in transparent.
     */
    void setBackground(View sk, String which) {
        int right;
        int startColor = Color.argb(this.alpha, 0, 0, 0);
        if (which.equals("Alpha")) {
            right = Color.argb(255, this.red, this.green, this.blue);
            startColor = 0;
        } else if (which.equals("Red")) {
            right = -65536;
        } else if (which.equals("Green")) {
            right = -16711936;
        } else if (which.equals("Blue")) {
            right = -16776961;
        } else {
            right = 0;
        }
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, right});
        gd.setCornerRadius(0.0f);
        sk.setBackground(gd);
    }

    public void setColor(int c) {
        applyColors(c);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, and then the
     * fields stay unchanged.
     */
    public void setHexColor(String c) {
        applyColors(Color.parseColor(c));
    }

    /**
     * Positions a slider from the field named by which; an unknown name sets it to 0.
     */
    void setProgress(SeekBar sk, String which) {
        int r = 0;
        if (which.equals("Alpha")) {
            r = this.alpha;
        } else if (which.equals("Red")) {
            r = this.red;
        } else if (which.equals("Green")) {
            r = this.green;
        } else if (which.equals("Blue")) {
            r = this.blue;
        }
        sk.setProgress(r);
    }
}
