/*
 * Shows a tab once its switch animation ends. The panel is fetched by index at construction, so
 * later changes to the tabs list do not change which panel is shown.
 */
package com.synolix.jascriptapp;

import android.animation.Animator;

class TabSwitchAnimationListener implements Animator.AnimatorListener
{
	private final Edit editor;
	CodeEditorPanel tab;
	
	public TabSwitchAnimationListener(Edit editorRef,int tabIndex)
	{
		editor = editorRef;
		tab = (CodeEditorPanel) editor.tabs.get(tabIndex);
	}
	
	@Override
	public void onAnimationCancel(Animator animation){}
	
	@Override
	public void onAnimationEnd(Animator animation)
	{
		tab.show();
	}
	
	@Override
	public void onAnimationRepeat(Animator animation){}
	
	@Override
	public void onAnimationStart(Animator animation){}
}
