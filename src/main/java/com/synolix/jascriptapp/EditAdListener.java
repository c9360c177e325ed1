/*
 * Adjusts the editor layout to the ad outcome. On failure, the tab container loses its top padding
 * and the ad view is removed from layout. On success, the container is pushed down by
 * Dimens.iconSizeForWidth of the screen height.
 */
package com.synolix.jascriptapp;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class EditAdListener extends AdListener
{
	private final Edit editor;
	
	EditAdListener(Edit editor)
	{
		this.editor = editor;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		super.onAdFailedToLoad(errorCode);
		editor.tabContainer.setPadding(0,0,0,0);
		editor.adView.setVisibility(View.GONE);
	}
	
	@Override
	public void onAdLoaded()
	{
		editor.tabContainer.setPadding(0,Dimens.iconSizeForWidth(editor.screenHeight),0,0);
	}
}
