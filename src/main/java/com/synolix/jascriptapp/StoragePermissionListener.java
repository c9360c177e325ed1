/*
 * Asks for the WRITE_EXTERNAL_STORAGE permission through Utils.requestPermissions when a dialog
 * button is pressed; any button triggers the request.
 */
package com.synolix.jascriptapp;

import android.Manifest;
import android.content.DialogInterface;

class StoragePermissionListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    StoragePermissionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Utils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
