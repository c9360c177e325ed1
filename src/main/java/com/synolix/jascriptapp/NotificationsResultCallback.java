/*
 * Handles a notifications fetch: both outcomes first clear the current popup. Success shows the
 * fetched notifications and, unless silent, sends device details; a non-silent failure falls back
 * to saved notifications and shows a message, while a silent failure does nothing more.
 */
package com.synolix.jascriptapp;

import java.io.UnsupportedEncodingException;

class NotificationsResultCallback implements ResultCallback {
    private final HomeActivity activity;
    private final boolean silent;

    NotificationsResultCallback(HomeActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onSuccess(String result) {
        Utils.removePopup();
        activity.showNotificationsFromResult(result, silent, false);
        // An encoding failure here is swallowed; the notifications were already shown on the line
        // above.
        try {
            if (!silent) activity.sendUserDetails(activity.deviceInfo(), true);
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public void onError(String error) {
        Utils.removePopup();
        if (!silent) {
            activity.showSavedNotifications();
            Utils.popup(activity, "Unable to get new notifications. Enable data connection",
                    activity.popupColor, activity.popupBackground, activity.popupDuration);
        }
    }
}
