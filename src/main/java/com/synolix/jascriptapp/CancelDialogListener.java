/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button was pressed.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    CancelDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
