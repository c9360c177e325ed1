/*
 * Builds and shows the list's overflow popup each time its anchor view is clicked, picking
 * emoji-prefixed or plain labels from the host's menuIcons flag. Item clicks go to a new
 * AppPopupMenuItemListener, which reaches the host again through the static getHost accessor.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Opens the list's overflow menu. Ids 0 to 3 reach the host's handleMenuItem through
 * AppPopupMenuItemListener, so ids and labels must stay paired.
 */
class AppPopupMenuClickListener implements View.OnClickListener{
    private final AppGridManager host;

    AppPopupMenuClickListener(final AppGridManager host){
        this.host = host;
    }

    /**
     * Static so AppPopupMenuItemListener can read the private host field without keeping its own
     * reference.
     */
    static AppGridManager getHost(final AppPopupMenuClickListener listener){
        return listener.host;
    }

    @Override
    public void onClick(final View v){
        final PopupMenu popup = new PopupMenu(host.host, v);
        if(host.menuIcons){
            popup.getMenu().add(0, 0, 0, "➕  Add");
            popup.getMenu().add(0, 1, 0, "🔍  Search");
            // Item 2 is added only while a search term is set, so with an empty term the menu
            // holds ids 0, 1 and 3.
            if(!host.searchTerm.isEmpty())popup.getMenu().add(0, 2, 0, "❎  Clear Search");
            popup.getMenu().add(0, 3, 0, "🔄  Refresh");
        }else{
            popup.getMenu().add(0, 0, 0, "Add");
            popup.getMenu().add(0, 1, 0, "Search");
            if(!host.searchTerm.isEmpty())popup.getMenu().add(0, 2, 0, "Clear Search");
            popup.getMenu().add(0, 3, 0, "Refresh");
        }
        popup.show();
        popup.setOnMenuItemClickListener(new AppPopupMenuItemListener(this));
    }

		
}
