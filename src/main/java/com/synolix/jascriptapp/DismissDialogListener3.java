package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    private final AppGridManager host;

    DismissDialogListener3(final AppGridManager host) {
        this.host = host;
    }

    @Override
    public void onClick(final DialogInterface p1, final int p2) {
        // Only closes the dialog, whichever button was pressed.
        p1.dismiss();
    }
}
