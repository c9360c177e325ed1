package com.synolix.jascriptapp;

import android.view.View;
import android.widget.AdapterView;

// ListView item click listener
class ItemClickListener implements AdapterView.OnItemClickListener 
{

	private final ProjectBrowser explorer;


	ItemClickListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	/**
	 * The entry label is the adapter item's toString(). It is passed on together with the row
	 * position.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// get the clicked item text
		String listItem = parent.getItemAtPosition(position).toString();

		// either open project or directory
		explorer.openEntry(listItem, position);
	}

}
