/*
 * Holds the app's version strings and storage paths. The static constants are fixed at class load
 * from the shared external storage root. The Context getters choose the root on each call: the
 * shared root up to API 28, and the app-specific external files directory above it. So
 * getScriptsPath returns root + "/JAScript/.scripts".
 */
package com.synolix.jascriptapp;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public final class Globals {
	public static final String version="1.6";
	public static final float versionCode = 1.6f;
	public static final String externalPath=Environment.getExternalStorageDirectory(). 
	getAbsolutePath();	
	public static final String appPath=externalPath+"/JAScript";
	public static final String scriptsPath=appPath+"/.scripts";
	public static final String appsStoragePath=externalPath+"/JAS";
	
	public static String getExternalPath(Context c) {
		if (Build.VERSION.SDK_INT <= 28) {
		return Environment.getExternalStorageDirectory().
		getAbsolutePath(); }
		else {
			return c.getExternalFilesDir(null).
			getAbsolutePath(); } }
	public static String getAppPath(Context c) {
		return getExternalPath(c)+"/JAScript"; }
	public static String getAppsStoragePath(Context c) {
		return getExternalPath(c)+"/JAS"; }	
	public static String getScriptsPath(Context c) {
		return getAppPath(c)+"/.scripts"; }
}
