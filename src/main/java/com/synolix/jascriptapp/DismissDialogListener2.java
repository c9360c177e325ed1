package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Closes the dialog without any other action.
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    DismissDialogListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
