/*
 * Toggles the browser's panel on each click. VISIBLE switches to GONE, so the panel takes no
 * layout space, and any other state, including INVISIBLE, becomes VISIBLE.
 */
package com.synolix.jascriptapp;

import android.view.View;

// toggle panel visibility listener
class ToggleVisibilityListener implements View.OnClickListener 
{

	private final ProjectBrowser explorer;


	ToggleVisibilityListener(ProjectBrowser explorer) {

		this.explorer = explorer;
	}


	@Override
	public void onClick(View view) {

		// toggle buttons
		if (explorer.panel.getVisibility()==View.VISIBLE) {

			explorer.panel.setVisibility(View.GONE);
		} else {

			explorer.panel.setVisibility(View.VISIBLE);
		}
	}

}
