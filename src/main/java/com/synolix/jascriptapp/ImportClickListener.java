package com.synolix.jascriptapp;

import android.view.View;

/**
 * Handles click on the import button – opens file chooser.
 */
class ImportClickListener implements View.OnClickListener {
    private final AppGridManager manager;
    ImportClickListener(AppGridManager manager) { this.manager = manager; }

    @Override
    public void onClick(View v) {
        // Same chooser as menu item 0; the button is hidden when floatingButtonEnabled is false.
        manager.openFileChooser();
    }
}
