package com.synolix.jascriptapp;

import android.content.DialogInterface;

/**
 * Dialog button handler that opens the Play Store through the activity.
 */
class ActionClickListener2 implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    ActionClickListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openPlayStore();
    }
}
