/*
 * Shows the host's per-app menu anchored at the long-pressed row, using the toString of the
 * adapter item at that position as its name.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.AdapterView;

	//open app options in list
class ListItemLongClickListener implements AdapterView.OnItemLongClickListener{
	private final AppGridManager host;

	ListItemLongClickListener(final AppGridManager host){
		this.host = host;
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id){
		final String appName = parent.getItemAtPosition(position).toString();
		host.showAppMenu(appName, view);
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
