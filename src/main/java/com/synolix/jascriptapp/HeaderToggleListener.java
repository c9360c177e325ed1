/*
 * Flips the manager's top layout between shown and gone each time the title bar container is
 * clicked.
 */
package com.synolix.jascriptapp;

import android.view.View;

/**
 * Toggles the visibility of the top header area.
 */
class HeaderToggleListener implements View.OnClickListener {
    private final AppGridManager manager;
    HeaderToggleListener(AppGridManager manager) { this.manager = manager; }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, makes the layout visible.
        if (manager.topLayout.getVisibility() == View.VISIBLE)
            manager.topLayout.setVisibility(View.GONE);
        else
            manager.topLayout.setVisibility(View.VISIBLE);
    }
}
