/*
 * Adjusts the home grid to the banner ad's load outcome: a load adds bottom padding of
 * Dimens.iconSizeForWidth(screenHeight) to the grid, and a failed load zeroes all padding and
 * hides the ad view.
 */
package com.synolix.jascriptapp;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdViewListener extends AdListener {
    private final HomeActivity activity;
    AdView adView;

    public AdViewListener(HomeActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        activity.gridView.setPadding(0,0,0,0);
        // GONE rather than INVISIBLE, so the ad view stops taking layout space.
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.gridView.setPadding(0,0,0,Dimens.iconSizeForWidth(activity.screenHeight));
    }
}
