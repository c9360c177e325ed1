/*
 * Opens the tapped row by passing the toString of the adapter item at that position to the host's
 * openApp.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.AdapterView;

	//Open app in list
class ListItemClickListener implements AdapterView.OnItemClickListener{
	private final AppGridManager host;

	ListItemClickListener(final AppGridManager host){
		this.host = host;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
		host.openApp(parent.getItemAtPosition(position).toString());
	}
}
