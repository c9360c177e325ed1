/*
 * Turns a horizontal swipe on the tab into a switch to the neighbouring tab. The touch-down point
 * is stored on the tab and compared at touch-up.
 */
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
			tab.touchStartX = event.getX();
			tab.touchStartY = event.getY();
			break;
			case MotionEvent.ACTION_UP:
			// Horizontal travel must exceed vertical travel. Down at (100,50) and up at (250,80)
			// gives dx 150 over dy 30, which selects the previous tab; a leftward swipe selects
			// the next.
			if((event.getX() - tab.touchStartX) > 0 && Math.abs(event.getX() - tab.touchStartX) > Math.abs(event.getY() - tab.touchStartY)) 
			{
				tab.edit.switchTab((tab.edit.getCurrentIndex() - 1));
			}
			else if((event.getX() - tab.touchStartX) < 0 && Math.abs(event.getX() - tab.touchStartX) > Math.abs(event.getY() - tab.touchStartY))
			{
				tab.edit.switchTab((tab.edit.getCurrentIndex() + 1));
			}
			break;
		}
		// Every event is consumed, so the view receives no click from this touch.
		return true;
	}
}
