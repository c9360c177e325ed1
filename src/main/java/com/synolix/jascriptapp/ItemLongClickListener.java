package com.synolix.jascriptapp;

import android.view.View;
import android.widget.AdapterView;

// ListView item long click listener
class ItemLongClickListener implements AdapterView.OnItemLongClickListener 
{

	private final ProjectBrowser explorer;


	ItemLongClickListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {

		// get the clicked item text
		String listItem = parent.getItemAtPosition(position).toString();

		// show custom context menu
		explorer.showEntryMenu(listItem, view, position);

		// Returning true consumes the long press, so no regular item click fires after the menu
		// opens.
		return true;
	}

}
