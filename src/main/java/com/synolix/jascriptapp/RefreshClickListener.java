/*
 * Reloads the project list from the browser's root directory on each click of the refresh view.
 */
package com.synolix.jascriptapp;

import android.view.View;

// refresh icon listener for refreshing ListView
class RefreshClickListener implements View.OnClickListener 
{

	private final ProjectBrowser explorer;


	RefreshClickListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	@Override
	public void onClick(View view) {

		explorer.loadDirectory(explorer.rootDir);
	}

}
