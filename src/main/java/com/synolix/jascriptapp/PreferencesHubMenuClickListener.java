/*
 * Each click builds a PopupMenu anchored at the tapped view and gives it an ActivityMenuListener
 * made from this listener. The static getPreferences returns the hub activity held here.
 * Preferences hides the icon this listener is attached to.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Like PreferencesMenuClickListener but for Preferences, with ActivityMenuListener handling item
 * clicks.
 */
class PreferencesHubMenuClickListener implements View.OnClickListener {
   private final Preferences preferences;

   PreferencesHubMenuClickListener(Preferences preferences) {
       this.preferences = preferences;
   }

   /* package */ static Preferences getPreferences(PreferencesHubMenuClickListener wrapper) {
       return wrapper.preferences;
   }

   @Override
   public void onClick(final View view) {
       PopupMenu menu= new PopupMenu(preferences,view);
       menu.setOnMenuItemClickListener(new ActivityMenuListener(this));

    }
}
