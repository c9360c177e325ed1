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
	public boolean onItemLongClick(final AdapterView<?> p1, final View p2, final int p3, final long p4){
		final String p5 = p1.getItemAtPosition(p3).toString();
		// The menu is anchored to the pressed row view.
		host.showAppMenu(p5, p2);
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
