/*
 * Loads a chosen sample unless the device is offline and billingManager reports neither unlock, in
 * which case a popup asks for a data connection.
 */
package com.synolix.jascriptapp;

import com.synolix.jascriptapp.utils.FileChooser;

class SampleSelectListener implements FileChooser.SelectListener {
    private final HomeActivity activity;

    SampleSelectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String sampleName, boolean isRootDir) {
        // Example: offline with isFullUnlockTwo true still loads; online always loads.
        if (!Utils.isNetworkAvailable(activity) && !activity.billingManager.isFullUnlockWithAds() && !activity.billingManager.isFullUnlockTwo()) {
            Utils.popup(activity, "Enable data connection to load this sample", activity.popupColor, activity.popupBackground, activity.popupDuration);
        } else {
            activity.loadSample(sampleName);
        }
    }
}
