/*
 * Long-press handler that passes the pressed item's string form and its row view to the
 * ScriptBrowser's item menu; returning true consumes the long press.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.AdapterView;

class EntryLongClickListener implements AdapterView.OnItemLongClickListener {
 
	private final ScriptBrowser browser;

	EntryLongClickListener(ScriptBrowser cbr) {
		browser = cbr;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		String entryName = parent.getItemAtPosition(position).toString();
		browser.showItemMenu(entryName.toString(), v);
		return true;
	}

}
