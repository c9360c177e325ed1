/*
 * DialogInterface button listener that is built with an AppGridManager and keeps it in the final
 * host field for its whole lifetime.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class AppDismissDialogListener implements DialogInterface.OnClickListener {
    private final AppGridManager host;

    AppDismissDialogListener(final AppGridManager host) {
        this.host = host;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Only closes the dialog, whichever button was pressed.
        dialog.dismiss();
    }
}
