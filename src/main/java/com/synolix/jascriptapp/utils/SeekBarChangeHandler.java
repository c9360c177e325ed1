/*
 * Keeps the dialog's channel fields in sync with its sliders. Each progress change, whether from
 * the user or from code, goes to one channel field chosen by the slider's tag. The dialog then
 * refreshes its views without moving the sliders.
 */
package com.synolix.jascriptapp.utils;

import android.widget.SeekBar;

class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    private final ColorPickerDialog dialog;

    SeekBarChangeHandler(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String key = seekBar.getTag().toString();
        if (key.equals("Alpha")) {
            this.dialog.alpha = progress;
        } else if (key.equals("Red")) {
            this.dialog.red = progress;
        } else if (key.equals("Green")) {
            this.dialog.green = progress;
        } else if (key.equals("Blue")) {
            this.dialog.blue = progress;
        }
        this.dialog.updateColor(false);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
