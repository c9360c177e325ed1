/*
 * List tap handler that takes the string form of the tapped adapter item as the entry name and
 * asks the ScriptBrowser to open it.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.AdapterView;

class EntryClickListener implements AdapterView.OnItemClickListener {
	
	private final ScriptBrowser browser;
	
	EntryClickListener(ScriptBrowser cbr) {
		browser = cbr;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		String entryName = parent.getItemAtPosition(position).toString();
		browser.openEntry(entryName);
	}
	
}
