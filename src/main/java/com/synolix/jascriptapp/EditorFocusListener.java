/*
 * On any focus change, rebuilds the highlighter when syntaxMode is "1", and always redraws the
 * line-number editor.
 */
package com.synolix.jascriptapp;

import android.view.View;

class EditorFocusListener implements View.OnFocusChangeListener
{
	private final CodeEditorPanel tab;
	
	EditorFocusListener(CodeEditorPanel tab)
	{
		this.tab = tab;
	}
	@Override
	public void onFocusChange(View view, boolean flag)
	{
		if(tab.syntaxMode.equals("1"))
		{
			tab.refreshHighlighterForMode();
		}
		tab.numEditor.invalidate();
	}
}
