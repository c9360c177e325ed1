/*
 * Reports the outcome of a send request with a short popup, "Successfully sent" or "Error
 * occurred". When silent is true both outcomes pass without feedback, and the result or error text
 * itself is never shown.
 */
package com.synolix.jascriptapp;

class SendResultCallback implements ResultCallback {
    private final HomeActivity activity;
    private final boolean silent;

    SendResultCallback(HomeActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onSuccess(String result) {
        if (!silent) Utils.popup(activity, "Successfully sent", activity.popupColor, activity.popupBackground, activity.popupDuration);
    }

    @Override
    public void onError(String error) {
        if (!silent) Utils.popup(activity, "Error occurred", activity.popupColor, activity.popupBackground, activity.popupDuration);
    }
}
