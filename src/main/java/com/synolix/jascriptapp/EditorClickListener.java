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
		Editable text = tab.editText.getText();
		int start = Selection.getSelectionStart(text);
		if(tab.readOnly == false)
		{
			if(tab.highlightCurrentLine == true && tab.selectionActive == false)
			{
				tab.highlighter.highlightLine(tab.editText.getLayout().getLineForOffset(start) + 1, Color.parseColor(tab.currentLineColor));
			}
			if(tab.highlightBrackets == true)
			{
				tab.highlighter.highlightBrackets("{".charAt(0), "}".charAt(0), Color.parseColor(tab.bracketColor));
			}
		}
		if(tab.errorMarkers != null)
		{
			if(tab.errorMarkers.containsKey(new Integer(start)))
			{
				Utils.popup(tab.editor, ((SearchMatch) tab.errorMarkers.get(new Integer(start))).text, tab.popupAnchor, tab.popupOffsetX, tab.popupOffsetY);
			}
		}
		if(tab.warningMarkers != null)
		{
			if(tab.warningMarkers.containsKey(new Integer(start)))
			{
				Utils.popup(tab.editor, ((SearchMatch) tab.warningMarkers.get(new Integer(start))).text, tab.popupAnchor, tab.popupOffsetX, tab.popupOffsetY);
			}
		}
		tab.suggestionList.setVisibility(View.GONE);
	}
}
