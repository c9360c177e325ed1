package com.synolix.jascriptapp;

import android.view.MotionEvent;
import android.view.View;

class TabSwipeTouchListener implements View.OnTouchListener
{
	private final CodeEditorPanel tab;
	
	TabSwipeTouchListener(CodeEditorPanel tab)
	{
		this.tab = tab;
	}
	
	@Override public boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			tab.touchDownX = event.getX();
			tab.touchDownY = event.getY();
			break;
			case MotionEvent.ACTION_UP:
			if((event.getX() - tab.touchDownX) > 0 && Math.abs(event.getX() - tab.touchDownX) > Math.abs(event.getY() - tab.touchDownY)) 
			{
				tab.editor.switchTab((tab.editor.getCurrentIndex() - 1));
			}
			else if((event.getX() - tab.touchDownX) < 0 && Math.abs(event.getX() - tab.touchDownX) > Math.abs(event.getY() - tab.touchDownY))
			{
				tab.editor.switchTab((tab.editor.getCurrentIndex() + 1));
			}
			break;
		}
		return true;
	}
}
