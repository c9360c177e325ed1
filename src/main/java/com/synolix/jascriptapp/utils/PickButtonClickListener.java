/*
 * Handles the Pick button by marking the dialog as picked before dismissing it, so code that
 * reacts to the dismissal already sees the flag set.
 */
package com.synolix.jascriptapp.utils;

import android.view.View;

class PickButtonClickListener implements View.OnClickListener {

    private final ColorPickerDialog dialog;

    PickButtonClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.hasPicked = true;
        this.dialog.dismiss();
    }
}
