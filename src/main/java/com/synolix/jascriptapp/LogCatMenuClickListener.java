package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Click handler that builds a fresh popup menu titled Refresh, Clear and Filter on each click. It
 * hands the picks to LogCatMenuItemListener.
 */
class LogCatMenuClickListener implements View.OnClickListener {
   private final LogCat logCat;

   LogCatMenuClickListener(LogCat logCat) {
       this.logCat = logCat;
   }

   /* package */ static LogCat getLogCat(LogCatMenuClickListener wrapper) {
       return wrapper.logCat;
   }

   @Override
   public void onClick(View view) {
    	PopupMenu menu= new PopupMenu(logCat,view);
    	
    	    
        menu.getMenu().add("Refresh");
        menu.getMenu().add("Clear");
        menu.getMenu().add("Filter");
        
        menu.show();
    	
    	
    	// The item listener is attached after show() but before the user can pick an item.
    	menu.setOnMenuItemClickListener(new LogCatMenuItemListener(this));
   }
}
