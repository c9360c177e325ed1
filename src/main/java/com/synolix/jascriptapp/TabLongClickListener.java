/*
 * A long press opens the tab's run actions; returning true marks it handled, so no ordinary click
 * follows.
 */
package com.synolix.jascriptapp;

import android.view.View;

class TabLongClickListener implements View.OnLongClickListener
{
	private final CodeEditorPanel tab;
	
	TabLongClickListener(CodeEditorPanel tab)
	{
		this.tab = tab;
	}
	
	@Override
	public boolean onLongClick(View v)
	{
		tab.showRunActions();
		return true;
	}
}
