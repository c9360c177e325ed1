/*
 * Stores the chosen list index as the owner's sort type, saves it as sort_type in the RuntimePrefs
 * preferences and refreshes the listing with the new order.
 */
package com.synolix.jascriptapp;

import android.content.Context;
import android.content.DialogInterface;

class SortTypeClickListener implements DialogInterface.OnClickListener {
	private final ScriptBrowser owner;
	SortTypeClickListener(ScriptBrowser owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		owner.sortType = which;
		owner.activity.getSharedPreferences("RuntimePrefs", 
                Context.MODE_PRIVATE).edit().putInt("sort_type", owner.sortType).commit();
		owner.refresh();
	}
}
