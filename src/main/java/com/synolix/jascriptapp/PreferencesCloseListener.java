/*
 * Closes the preferences screen on click and replaces the exit animation with stay and slide_down.
 * The override must follow finish().
 */
package com.synolix.jascriptapp;

import android.view.View;

class PreferencesCloseListener implements View.OnClickListener {
    private final APreferences preferences;

    PreferencesCloseListener(APreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        preferences.finish();
        preferences.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
