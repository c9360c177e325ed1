/*
 * Routes a submitted rating: 0 means no stars and does nothing, above 3 calls askRateOnStore, and
 * anything else calls showFeedbackDialog.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;

class RatingSubmitListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    RatingSubmitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.ratingValue != 0) {
            // Example: 4.0 or 3.5 asks for a store rating; exactly 3.0 opens feedback.
            if (activity.ratingValue > 3) {
                activity.askRateOnStore();
            } else {
                activity.showFeedbackDialog();
            }
        }
    }
}
