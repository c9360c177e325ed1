/*
 * Builds the app-level settings screen. onCreate reads the "apptheme" boolean from shared
 * preferences and, from it and ThemeSettings, picks the light or dark theme and the system-bar
 * colours. It then replaces the action bar content with a TitleBarView, and only after that calls
 * super.onCreate and inflates the preference XML. The flag is read only in onCreate, so a change
 * shows the next time the activity is created. The title bar icon closes the screen through
 * PreferencesCloseListener; the menu icon gets a listener but stays hidden.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public final class APreferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		
		/* THEME */
		ThemeSettings theme = new ThemeSettings(this);
		boolean apptheme;

		// getPackageName()+"_preferences" in private mode is the file that PreferenceManager's
		// default shared preferences use, so this reads the same values the preference XML writes.
		SharedPreferences prefs = getSharedPreferences(getPackageName()+"_preferences",
		Context.MODE_PRIVATE);
		apptheme = prefs.getBoolean("apptheme",false);
		
		
		
		// setTheme has to run before super.onCreate and before any view exists, which is why all
		// styling comes first; a missing key reads as false, so light is the default.
		if (!apptheme){
			setTheme(R.style.Theme_Light_Global);}
			else {
				setTheme(R.style.Theme_Dark_Global);
				
				Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.dark_theme));}
				// These two flags apply in both themes: the window then draws its own system-bar
				// backgrounds, which setStatusBarColor below needs in order to take effect.
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		if (!apptheme){
	// Task descriptions and status-bar colours need API 21, so older devices skip this block; the
	// light theme takes both colours from the resource ThemeSettings.getThemeRes() returns.
	if(Integer.valueOf(Build.VERSION.SDK)<21){}
			else {
			setTaskDescription(new
			ActivityManager.TaskDescription(getString(R.string.app_label),
			BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
			getResources().getColor(theme.getThemeRes())));
			/* STATUS BAR AND BACKGROUND IMAGE */
			getWindow().setStatusBarColor(getResources().getColor(theme.getThemeRes()));
			}}
			else {
			if(Integer.valueOf(Build.VERSION.SDK)<21){}
			else {
			setTaskDescription(new
			ActivityManager.TaskDescription(getString(R.string.app_label),
			BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
			getResources().getColor(R.color.dark_theme)));
			/* STATUS BAR AND BACKGROUND IMAGE */
			getWindow().setStatusBarColor(getResources().getColor(R.color.dark_theme));}
			}
			
			Utils.setActionBarBackgroundColor(this, theme.getColor2());
		
		LinearLayout layout = new LinearLayout(this);
		ActionBar bar;
		bar = getActionBar();
		bar.setDisplayShowCustomEnabled(false);
		// setDisplayOptions replaces the whole flag set, so only the custom view is shown, with no
		// default title or home icon.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(layout,
			new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT));
		TitleBarView tbview = new TitleBarView(this,   
			"App",
			R.drawable.ic_menu, 
			layout);

if (apptheme){
			tbview.getContainer().setBackgroundResource(R.color.dark_theme);}
			else {
			tbview.getContainer().setBackgroundResource(theme.getThemeRes());}
			
			tbview.getContainer().setPadding(3,3,3,3);
			
			if(Build.VERSION.SDK_INT>=21){
			tbview.getIcon().setBackground(getResources().getDrawable(R.drawable.selectablebutton));}
			
			tbview.getMenuIcon().setOnClickListener(new APreferencesMenuListener(this));
			// INVISIBLE keeps the icon's space in the bar, and an invisible view gets no touches,
			// so the listener above stays idle.
			tbview.getMenuIcon().setVisibility(View.INVISIBLE);


		tbview.getIcon().setOnClickListener(new PreferencesCloseListener(this));
		
		// -1 is opaque white as an ARGB int; on a white bar in the light theme, the title, the
		// icons and the status-bar icons switch to dark so they stay visible.
		if (theme.getColor2()==-1){
			if (!apptheme){
			tbview.getTitle().setTextColor(Color.BLACK);
			tbview.getIcon().setColorFilter(Color.BLACK);
			tbview.getMenuIcon().setColorFilter(Color.BLACK);
			Dimens.setLightStatusBar(getWindow().getDecorView());}}

		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.a_preferences);
		
	}
		
		/**
		 * The fade pair replaces the default animation when this screen is left.
		 */
		@Override
		protected void onPause() {overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			super.onPause();}
		
			@Override
			public boolean onPreferenceTreeClick(PreferenceScreen prefScreen, Preference pref) {
				return super.onPreferenceTreeClick(prefScreen, pref);
			}	
		 
		}
