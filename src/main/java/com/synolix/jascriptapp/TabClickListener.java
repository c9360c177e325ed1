/*
 * Runs the tab's current code through runCurrent when the tab's view is clicked.
 */
package com.synolix.jascriptapp;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
	private final CodeEditorPanel tab;
	
	TabClickListener(CodeEditorPanel tab)
	{
		this.tab = tab;
	}
	
	@Override
	public void onClick(View v)
	{
		tab.runCurrent();
	}
}
