/*
 * Starts a feedback message from a dialog button by calling the activity's sendEmail with a fixed
 * recipient, a fixed subject and an empty body.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class FeedbackEmailListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    FeedbackEmailListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendEmail("feedback@mail.example", "JAScript Feedback", "");
    }
}
