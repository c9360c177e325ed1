/*
 * Records the latest rating-bar value on the activity, whether it came from the user or from code,
 * for RatingSubmitListener to read.
 */
package com.synolix.jascriptapp;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final HomeActivity activity;

    RatingChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingValue = rating;
    }
}
