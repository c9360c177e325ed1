/*
 * Delayed task that hides the layout of the tab at index, unless that tab has since become the
 * current one or the index is negative.
 */
package com.synolix.jascriptapp;

import android.view.View;

class HideTabRunnable implements Runnable
{
	private final Edit editor;
	int index;
	
	public HideTabRunnable(Edit editorRef,int tabsIndex)
	{
		editor = editorRef;
		index = tabsIndex;
	}
	
	@Override
	public void run()
	{
		if(editor.currentIndex != index && index >= 0)
		{
			((CodeEditorPanel) editor.tabs.get(index)).getLayout().setVisibility(View.GONE);
		}
	}
}
