/*
 * Builds the editor settings screen with the same theme, system-bar and title-bar setup as
 * APreferences, then gates two options behind BillingManager. onCreate creates the BillingManager
 * after super.onCreate and keeps it in premiumState for onPreferenceTreeClick to read. When none
 * of the three unlock checks passes, onCreate also turns "editorcustomtheme" off before the
 * preference XML loads. For such a user, clicks on "autoerrordetect" or "editorcustomtheme" open a
 * purchase dialog instead of being accepted.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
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

public final class EPreferences extends PreferenceActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		
		/* THEME */
		ThemeSettings themes = new ThemeSettings(this);
		
		
		SharedPreferences sPrefs = getSharedPreferences(
			getPackageName()+"_preferences", Context.MODE_PRIVATE);

		boolean apptheme = sPrefs.getBoolean("apptheme", false);
		


		
		// The theme must be set before super.onCreate; an absent "apptheme" key means the light
		// theme.
		if (!apptheme){
			setTheme(R.style.Theme_Light_Global);}
			else {
			setTheme(R.style.Theme_Dark_Global);


				Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.dark_theme));}
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			if (!apptheme){
			// API 21 is required for the task description and status-bar colour, so lower versions
			// leave both at their defaults.
			if(Integer.valueOf(Build.VERSION.SDK)<21){}
			else {
			setTaskDescription(new
			ActivityManager.TaskDescription(getString(R.string.app_label),
			BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
			getResources().getColor(themes.getThemeRes())));
			/* STATUS BAR AND BACKGROUND IMAGE */
			getWindow().setStatusBarColor(getResources().getColor(themes.getThemeRes()));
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
		
		Utils.setActionBarBackgroundColor(this, themes.getColor2());
		
		
		LinearLayout layout = new LinearLayout(this);
		ActionBar bar;
		bar = getActionBar();
		bar.setDisplayShowCustomEnabled(false);
		// Replacing every display flag with DISPLAY_SHOW_CUSTOM leaves only the custom
		// LinearLayout, which TitleBarView fills.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(layout,
		new ActionBar.LayoutParams(
		ActionBar.LayoutParams.MATCH_PARENT,
		ActionBar.LayoutParams.WRAP_CONTENT));
		TitleBarView tbview = new TitleBarView(this,   
		"Editor",
		0, 
		layout);
		
			if (apptheme){
			tbview.getContainer().setBackgroundResource(R.color.dark_theme);}
			else {
			tbview.getContainer().setBackgroundResource(themes.getThemeRes());}

		tbview.getContainer().setPadding(3,3,3,3);
				
		tbview.getMenuIcon().setOnClickListener(new OverflowMenuClickListener(this));
		// The menu icon keeps its space in the bar, but while invisible it gets no clicks.
		tbview.getMenuIcon().setVisibility(View.INVISIBLE);

		if(Build.VERSION.SDK_INT>=21){
		tbview.getIcon().setBackground(getResources().getDrawable(R.drawable.selectablebutton));}

		
		
		
		tbview.getIcon().setOnClickListener(new EPreferencesCloseListener(this));

		
		// A secondary colour of -1 (opaque white) in the light theme needs black title, icons and
		// status-bar content for contrast.
		if (themes.getColor2()==-1){
			if (!apptheme){
			tbview.getTitle().setTextColor(Color.BLACK);
			tbview.getIcon().setColorFilter(Color.BLACK);
			tbview.getMenuIcon().setColorFilter(Color.BLACK);
			Dimens.setLightStatusBar(getWindow().getDecorView());
			}}
		super.onCreate(savedInstanceState);

		premiumState = new BillingManager(this);
		// Premium means any one of the three unlock states. Only when all three are false is the
		// flag cleared, and commit writes it synchronously, so the preferences loaded below read
		// it as false.
		if(!premiumState.isFullUnlock()&&!premiumState.isFullUnlockWithAds()&&!premiumState.isFullUnlockTwo()){
		
		
		sPrefs.edit().putBoolean("editorcustomtheme", false).commit();
		
		}

		addPreferencesFromResource(R.xml.e_preferences);
		
		
		}
		/**
		 * Assigned in onCreate before the preference list is shown, so it is set before any click
		 * reaches onPreferenceTreeClick.
		 */
		BillingManager premiumState;
		
		@Override
		protected void onPause() {overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			super.onPause();}
		
			@Override
			public boolean onPreferenceTreeClick(PreferenceScreen prefScreen, Preference pref) {
				// For the two gated keys, a premium user gets true, which reports the click as
				// handled and skips the superclass. A non-premium user sees a dialog, and the
				// method ends in return false. Every other key goes to the superclass.
				if (pref.getKey().equals("autoerrordetect"))
				{
					if(!premiumState.isFullUnlock()&&!premiumState.isFullUnlockWithAds()&&!premiumState.isFullUnlockTwo()){
			showInlineErrorPremiumDialog();}
			
			else {return true;}

				}
				
				
				else if(pref.getKey().equals("editorcustomtheme")){
				
				if(!premiumState.isFullUnlock()&&!premiumState.isFullUnlockWithAds()&&!premiumState.isFullUnlockTwo()){
			showSyntaxHighlightPremiumDialog();
					}
					
			else {return true;}

	}
	
	else {return super.onPreferenceTreeClick(prefScreen, pref);}
	// Reached only after one of the two purchase dialogs has been shown.
	return false;
				
			}	 
		 
		 /**
		  * The Purchase button runs EPreferencesOkListener; there is no negative button, so the
		  * back key is the other way out.
		  */
		 private void showInlineErrorPremiumDialog(){new AlertDialog.Builder(this).setMessage("Inline Error Detect is a premium feature, Purchase to unlock all features and remove ads.").setTitle("Unlock Premium").setPositiveButton("Purchase", new EPreferencesOkListener(this)).create().show();
	 }
	 /**
	  * Same dialog for the custom syntax-highlight option, but its Purchase button runs
	  * EPreferencesApplyListener.
	  */
	 private void showSyntaxHighlightPremiumDialog(){new AlertDialog.Builder(this).setMessage("Custom Syntax highlight is a premium feature, Purchase to unlock all features and remove ads.").setTitle("Unlock Premium").setPositiveButton("Purchase", new EPreferencesApplyListener(this)).create().show();
	 }

		}
