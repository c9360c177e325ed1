/*
 * HomeActivity uses this for the notification dialog's OK and the store prompt's Later; the
 * activity it receives stays in a final field.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other action.
 */
class HomeDismissDialogListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    HomeDismissDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
