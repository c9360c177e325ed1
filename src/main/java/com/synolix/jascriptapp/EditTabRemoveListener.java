/*
 * Finishes closing a tab once its removal animation ends. The panel's layout is hidden and
 * detached from the tab container, and the panel is shut down. Its entries are then dropped from
 * the editor's tabs and tabPaths lists, which share indexes and so must be trimmed at the same
 * position.
 */
package com.synolix.jascriptapp;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

class EditTabRemoveListener implements Animator.AnimatorListener
{
	private final Edit editor;
	private final int tabIndex;
	
	EditTabRemoveListener(Edit editor, int tabIndex)
	{
		this.editor = editor;
		this.tabIndex = tabIndex;
	}
	
	@Override
	public void onAnimationCancel(Animator animation){}
	
	@Override
	public void onAnimationEnd(Animator animation)
	{
		RelativeLayout tabToRemove = ((CodeEditorPanel) editor.tabs.get(tabIndex)).getLayout();
		tabToRemove.setVisibility(View.GONE);
		editor.tabContainer.removeView(tabToRemove);
		tabToRemove.destroyDrawingCache();
		// A dropped panel stops its ticker and receiver.
		((CodeEditorPanel) editor.tabs.get(tabIndex)).onDestroy();
		// The panel was looked up by this index above, so list removal has to wait until after
		// onDestroy.
		editor.tabs.remove(tabIndex);
		editor.tabPaths.remove(tabIndex);
		// resetIndex runs only while at least one tab remains.
		if(editor.tabPaths.size() > 0)
		{
			editor.resetIndex(tabIndex);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animator animation){}
	
	@Override
	public void onAnimationStart(Animator animation){}
}
