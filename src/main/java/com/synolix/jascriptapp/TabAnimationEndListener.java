/*
 * Completes a tab switch when its animation ends: the tab being left is hidden first, then the
 * target tab is shown.
 */
package com.synolix.jascriptapp;

import android.animation.Animator;

class TabAnimationEndListener implements Animator.AnimatorListener
{
	private final Edit editor;
	CodeEditorPanel toTab;
	CodeEditorPanel fromTab;
	
	public TabAnimationEndListener(Edit editorRef, CodeEditorPanel toTabRef, CodeEditorPanel fromTabRef)
	{
		editor = editorRef;
		fromTab = fromTabRef;
		toTab = toTabRef;
	}
	
	@Override
	public void onAnimationCancel(Animator animation){}
	
	@Override
	public void onAnimationEnd(Animator animation)
	{
		// fromTab may be null and is then skipped; toTab is shown in every case.
		if(fromTab != null)
		{
			fromTab.hide();
		}
		toTab.show();
	}
	
	@Override
	public void onAnimationRepeat(Animator animation){}
	
	@Override
	public void onAnimationStart(Animator animation){}
}
