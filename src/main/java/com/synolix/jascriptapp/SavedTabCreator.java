/*
 * Parcelable factory for SavedTabState. createFromParcel rebuilds a tab state from a Parcel and
 * newArray allocates an array, each through its typed helper.
 */
package com.synolix.jascriptapp;

import android.os.Parcel;
import android.os.Parcelable;

class SavedTabCreator implements Parcelable.Creator
{
	public SavedTabState createTab(Parcel src)
	{
		return new SavedTabState(src);
	}
	
	public SavedTabState[] createTabArray(int size)
	{
		return new SavedTabState[size];
	}
	
	@Override
	public Object createFromParcel(Parcel source)
	{
		return createTab(source);
	}
	
	@Override
	public Object[] newArray(int size)
	{
		return createTabArray(size);
	}
}
