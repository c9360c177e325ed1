package com.synolix.jascriptapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab's title, file path (null when unsaved), text (null when Edit keeps it in a file) and time,
 * kept across recreation.
 */
public class SavedTabState implements Parcelable {
	public static final Parcelable.Creator CREATOR = new SavedTabCreator();
	String title, path, content;
	long lastModified;

	public SavedTabState(String title, String path, String content, long lastModified) {
		this.title = title;
		this.path = path;
		this.content = content;
		this.lastModified = lastModified;
	}

	public SavedTabState(Parcel in) {
		this(in.readString(), in.readString(), in.readString(), in.readLong());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(path);
		out.writeString(content);
		out.writeLong(lastModified);
	}
}
