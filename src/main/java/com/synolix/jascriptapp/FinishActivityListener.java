/*
 * Closes the home activity via finish() when a dialog button is pressed, so the normal lifecycle
 * runs instead of the process being killed.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    FinishActivityListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
