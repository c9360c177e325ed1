package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Click handler that creates a popup menu anchored on the clicked view. It attaches an item
 * listener that forwards picks to the preferences screen.
 */
class PreferencesMenuClickListener implements View.OnClickListener {
   private final JPreferences preferences;

   PreferencesMenuClickListener(JPreferences preferences) {
       this.preferences = preferences;
   }

   /* package */ static JPreferences getPreferences(PreferencesMenuClickListener wrapper) {
       return wrapper.preferences;
   }

   @Override
   public void onClick(final View view) {
       PopupMenu menu= new PopupMenu(preferences,view);
       menu.setOnMenuItemClickListener(new PreferencesMenuItemListener(this));

    }
}
