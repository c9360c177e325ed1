package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    private final AppGridManager host;

    DismissDialogListener3(final AppGridManager host) {
        this.host = host;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only closes the dialog, whichever button was pressed.
        dialog.dismiss();
    }
}
