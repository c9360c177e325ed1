/*
 * Reads the appthemes preference and resolves it to a color resource id and its color value, once,
 * in the constructor. The getters only return these cached values, so a later change to the
 * preference takes effect only in a new instance.
 */
package com.synolix.jascriptapp;

import android.content.Context;
import android.content.SharedPreferences;

public final class ThemeSettings {
	/**
	 * themeRes holds the chosen color resource id, and color holds that resource resolved to a
	 * packed ARGB int.
	 */
	int themeRes, color, sentinel;
	Context context;
	SharedPreferences preferences;
	
	public ThemeSettings(Context c) {
		context = c;
		// packageName plus _preferences is the file name Android uses for default shared
		// preferences, so this reads the same store as the settings screen framework.
		preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// A missing key falls back to "color8". An unrecognised value reaches the final else and
		// gets R.color.actionBar, the same as "actionBar".
		String theme = preferences.getString("appthemes", "color8");
		// Example: a stored "color3" selects R.color.color3, and a stored "color17" matches no
		// branch and falls to R.color.actionBar.
		if(theme.equals("actionBar")) {
			themeRes = R.color.actionBar;
		} else if(theme.equals("color1")) {
			themeRes = R.color.color1;
		} else if(theme.equals("color2")) {
			themeRes = R.color.color2;
		} else if(theme.equals("color3")) {
			themeRes = R.color.color3;
		} else if(theme.equals("color4")) {
			themeRes = R.color.color4;
		} else if(theme.equals("color5")) {
			themeRes = R.color.color5;
		} else if(theme.equals("color6")) {
			themeRes = R.color.color6;
		} else if(theme.equals("color7")) {
			themeRes = R.color.color7;
		} else if(theme.equals("color8")) {
			themeRes = R.color.color8;
		} else if(theme.equals("color9")) {
			themeRes = R.color.color9;
		} else if(theme.equals("color10")) {
			themeRes = R.color.color10;
		} else if(theme.equals("color11")) {
			themeRes = R.color.color11;
		} else if(theme.equals("color12")) {
			themeRes = R.color.color12;
		} else if(theme.equals("color13")) {
			themeRes = R.color.color13;
		} else if(theme.equals("color14")) {
			themeRes = R.color.color14;
		} else if(theme.equals("color15")) {
			themeRes = R.color.color15;
		} else if(theme.equals("color16")) {
			themeRes = R.color.color16;
		} else {
			themeRes = R.color.actionBar;
		}
		// The resolution happens here once, so color stays fixed even if the resource's value
		// differs under another configuration later.
		color = context.getResources().getColor(themeRes);
		sentinel = -1;
	}
	public int getThemeRes() {
		return themeRes;
	}

	/**
	 * getThemeColorRes returns the same id as getThemeRes, and getThemeColor the same value as
	 * getColor2.
	 */
	public int getThemeColorRes() {
		return getThemeRes();
	}

	public int getThemeColor() {
		return getColor2();
	}

	public int getColor2() {
		return color;
	}

	
}
