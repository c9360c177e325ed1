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
	public void onItemClick(final AdapterView<?> p1, final View p2, final int p3, final long p4){
		// The item's toString() is used as the app name, so adapter items must render as app
		// names.
		host.openApp(p1.getItemAtPosition(p3).toString());
	}
}
