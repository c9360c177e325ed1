/*
 * Dialog button handler that hands off to the activity's openPlayStore, ignoring which button
 * triggered it.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class HomeActionClickListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    HomeActionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openPlayStore();
    }
}
