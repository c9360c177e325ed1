/*
 * On each tap in the code editor, redraws line and bracket highlighting unless the tab is locked.
 * It shows a popup when the cursor offset matches a stored error or warning, then hides the
 * autocomplete panel.
 */
package com.synolix.jascriptapp;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.view.View;

class EditorClickListener implements View.OnClickListener
{
	private final CodeEditorPanel tab;
	
	EditorClickListener(CodeEditorPanel tab)
	{
		this.tab = tab;
	}
	
	@Override
	public void onClick(View v)
	{
		Editable text = tab.editor.getText();
		int start = Selection.getSelectionStart(text);
		if(tab.lockFlag == false)
		{
			if(tab.selectMode == false)
			{
				// The line number is the count of pieces after splitting the text before the
				// cursor on newlines, 1-based. Limit -1 keeps a trailing empty piece, so "a\nb"
				// and "a\n" both give 2, and offset 0 gives 1.
				tab.numEditor.highlightLine(text.toString().substring(0, start).split("\n", -1).length, Color.parseColor(tab.zebraLineColor));
			}
			if(tab.blockHighlight == true)
			{
				tab.numEditor.matchBracketsAsync("{".charAt(0), "}".charAt(0), Color.parseColor(tab.blockHighlightColor));
			}
		}
		if(tab.errors != null)
		{
			// Errors and warnings are keyed by exact character offset, so a popup appears only
			// when the cursor sits on that offset.
			if(tab.errors.containsKey(new Integer(start)))
			{
				Utils.popup(tab.edit, ((SearchMatch) tab.errors.get(new Integer(start))).text, tab.popupTextColor, tab.errorColor, tab.popupDuration);
			}
		}
		if(tab.warnings != null)
		{
			if(tab.warnings.containsKey(new Integer(start)))
			{
				Utils.popup(tab.edit, ((SearchMatch) tab.warnings.get(new Integer(start))).text, tab.popupTextColor, tab.errorColor, tab.popupDuration);
			}
		}
		tab.autocompletePanel.setVisibility(View.GONE);
	}
}
