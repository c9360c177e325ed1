package com.synolix.jascriptapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupMenuItemListener2 implements PopupMenu.OnMenuItemClickListener {
    private final PopupMenuClickListener2 owner;

    PopupMenuItemListener2(final PopupMenuClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // Every item goes to the host, which tells them apart by id. Returning false reports the
        // click as not consumed.
        PopupMenuClickListener2.getHost(this.owner).handleMenuItem(item);
        return false;
    }
}
