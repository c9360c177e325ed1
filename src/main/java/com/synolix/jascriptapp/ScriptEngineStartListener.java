/*
 * Dialog button handler that calls billingManager.ensureFullUnlockTwo whatever button was pressed;
 * nothing else happens here.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class ScriptEngineStartListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    ScriptEngineStartListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.billingManager.ensureFullUnlockTwo();
    }
}
