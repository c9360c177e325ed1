/*
 * Dialog button handler that tells the activity's billingManager to cancel the purchase; it does
 * not dismiss the dialog itself.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class DismissHomeDialogListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    DismissHomeDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.billingManager.cancelPurchase();
    }
}
