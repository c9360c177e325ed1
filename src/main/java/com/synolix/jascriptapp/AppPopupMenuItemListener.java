/*
 * Forwards every popup item click to the host's handleMenuItem, reaching the host through the
 * owning click listener's static getHost.
 */
package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class AppPopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final AppPopupMenuClickListener owner;

    AppPopupMenuItemListener(final AppPopupMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        AppPopupMenuClickListener.getHost(this.owner).handleMenuItem(item);
        // Returning false reports the click as not consumed to PopupMenu.
        return false;
    }
}
