package com.synolix.jascriptapp;

import android.content.Context;
import android.content.SharedPreferences;

public final class ThemeSettings {
	int themeRes, color, sentinel;
	Context context;
	SharedPreferences preferences;
	
	/**
	 * Resolves the theme once, from the "appthemes" preference.
	 */
	public ThemeSettings(Context c) {
		context = c;
		// This file name is the platform's default preferences name, "<package>_preferences", so
		// values saved by the settings screen are read here.
		preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// A missing key falls back to "color8". An unrecognised value reaches the final else and
		// gets R.style.theme, the same as "actionBar".
		String theme = preferences.getString("appthemes", "color8");
		if(theme.equals("actionBar")) {
			themeRes = R.style.theme;
		} else if(theme.equals("color1")) {
			themeRes = R.style.RedTheme;
		} else if(theme.equals("color2")) {
			themeRes = R.style.OrangeTheme;
		} else if(theme.equals("color3")) {
			themeRes = R.style.YellowTheme;
		} else if(theme.equals("color4")) {
			themeRes = R.style.LimeTheme;
		} else if(theme.equals("color5")) {
			themeRes = R.style.GreenTheme;
		} else if(theme.equals("color6")) {
			themeRes = R.style.LightBlueTheme;
		} else if(theme.equals("color7")) {
			themeRes = R.style.BlueTheme;
		} else if(theme.equals("color8")) {
			themeRes = R.style.PurpleTheme;
		} else if(theme.equals("color9")) {
			themeRes = R.style.VioletTheme;
		} else if(theme.equals("color10")) {
			themeRes = R.style.PinkTheme;
		} else if(theme.equals("color11")) {
			themeRes = R.style.CrimsonTheme;
		} else if(theme.equals("color12")) {
			themeRes = R.style.DarkBlueTheme;
		} else if(theme.equals("color13")) {
			themeRes = R.style.BrownTheme;
		} else if(theme.equals("color14")) {
			themeRes = R.style.GrayTheme;
		} else if(theme.equals("color15")) {
			themeRes = R.style.BlackTheme;
		} else if(theme.equals("color16")) {
			themeRes = R.style.InverseTheme;
		} else {
			themeRes = R.style.theme;
		}
		color = context.getResources().getColor(themeRes);
		sentinel = -1;
	}
	public int getThemeRes() {
		return themeRes;
	}

	/**
	 * Returns the value computed in the constructor. It is not reread if the preference changes
	 * later.
	 */
	public int getColor2() {
		return color;
	}

	
}
