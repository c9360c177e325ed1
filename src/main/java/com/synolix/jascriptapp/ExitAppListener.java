/*
 * Ends the whole process with exit status 0 when a dialog button is pressed, rather than finishing
 * just the activity.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    ExitAppListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
