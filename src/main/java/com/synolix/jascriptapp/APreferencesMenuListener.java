/*
 * Builds a popup menu anchored on the clicked view, using the preferences activity as its context,
 * and routes item clicks through a PopupMenuItemListener back to that activity.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.widget.PopupMenu;

class APreferencesMenuListener implements View.OnClickListener
{
	private final APreferences preferences;
	
	APreferencesMenuListener(APreferences preferences)
	{
		this.preferences = preferences;
	}
	
	/**
	 * Static accessor that lets PopupMenuItemListener reach the stored activity behind a given
	 * listener.
	 */
	static APreferences getPreferences(APreferencesMenuListener listener)
	{
		return listener.preferences;
	}
	
	@Override
	public void onClick(View v)
	{
		PopupMenu popup = new PopupMenu(preferences, v);
		popup.setOnMenuItemClickListener(new PopupMenuItemListener(this));
	}
}
