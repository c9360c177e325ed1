/*
 * Ad listener that leaves the editor layout unchanged whether the ad loads or fails to load.
 */
package com.synolix.jascriptapp;

import com.google.android.gms.ads.AdListener;

class EditAdNoopListener extends AdListener
{
	private final Edit editor;
	
	EditAdNoopListener(Edit editor)
	{
		this.editor = editor;
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		super.onAdFailedToLoad(errorCode);
		//Do nothing
	}
	
	@Override
	public void onAdLoaded()
	{
		//Do nothing either
	}
}
