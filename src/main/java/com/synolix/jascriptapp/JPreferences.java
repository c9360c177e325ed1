/*
 * Builds the settings screen: onCreate picks a light or dark theme from the stored "apptheme" flag
 * and colours the window, task entry and a custom title bar to match. It then loads the preference
 * list from resources. Before that load it turns off the "autoerrordetect", "debugging" and
 * "strict_mode" switches when no full-unlock purchase is present. Later taps on "debugging" or
 * "strict_mode" are intercepted in onPreferenceTreeClick, which shows the matching purchase dialog
 * for those users instead of reporting the click as handled.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public final class JPreferences extends PreferenceActivity {

	/**
	 * Set in onCreate before the preference list is loaded, so it is ready before any tap reaches
	 * onPreferenceTreeClick.
	 */
	BillingManager premiumStatus;
@Override
protected void onActivityResult(int i, int i2, Intent intent) {

super.onActivityResult(i, i2, intent);

}

/**
 * Shown by onPreferenceTreeClick when "debugging" is tapped without a full unlock; the Purchase
 * button hands the activity to PreferencesConfirmListener.
 */
private void showDebuggerPremiumDialog() {
new AlertDialog.Builder(this)
.setMessage("Debugger is a premium feature, Purchase to unlock all features and remove ads.")
.setTitle("Unlock Premium")
.setPositiveButton("Purchase", new PreferencesConfirmListener(this))
.create()
.show();
}

/**
 * Same as the debugger dialog but for "strict_mode", with its own positive-button listener.
 */
private void showStrictModePremiumDialog() {
new AlertDialog.Builder(this)
.setMessage("Strict mode is a premium feature, Purchase to unlock all features and remove ads.")
.setTitle("Unlock Premium")
.setPositiveButton("Purchase", new PreferencesSecondConfirmListener(this))
.create()
.show();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
ADRTLogCatReader.onContext(this, "com.aide.ui");
ThemeSettings ts = new ThemeSettings(this);
// The package name plus "_preferences" is the store that addPreferencesFromResource binds to by
// default, so values written here are what the preference widgets show.
SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
boolean b = sp.getBoolean("apptheme", false);
if (!b) {
// The theme must be set before super.onCreate and before any view is built, or the activity keeps
// its default look.
setTheme(R.style.ThemeTheme);
} else {
setTheme(R.style.ThemeThemeDark);
Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.darkModeColor));
}
getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// On Lollipop and later, the recents entry and status bar take the user's theme colour in light
// mode and the fixed dark colour in dark mode.
if (!b) {
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(getResources(), R.drawable.jlogo2), getResources().getColor(ts.getThemeColorRes()));
setTaskDescription(taskDesc);
getWindow().setStatusBarColor(getResources().getColor(ts.getThemeColorRes()));
}

} else {
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(R.string.app_name), BitmapFactory.decodeResource(getResources(), R.drawable.jlogo2), getResources().getColor(R.color.darkModeColor));
setTaskDescription(taskDesc);
getWindow().setStatusBarColor(getResources().getColor(R.color.darkModeColor));
}

}
Utils.setActionBarBackgroundColor(this, ts.getThemeColor());
LinearLayout inflatedView = new LinearLayout(this);
ActionBar action = getActionBar();
action.setDisplayShowCustomEnabled(false);
// setDisplayOptions replaces every display flag with the custom-view flag alone, so the empty
// LinearLayout becomes the whole action bar and TitleBarView fills it.
action.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
action.setCustomView(inflatedView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
TitleBarView tbv = new TitleBarView(this, "Javascript", 0, inflatedView);
if (b) {
tbv.getContainer().setBackgroundResource(R.color.darkModeColor);
} else {
tbv.getContainer().setBackgroundResource(ts.getThemeColorRes());
}
tbv.getContainer().setPadding(3, 3, 3, 3);
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
tbv.getIcon().setBackground(getResources().getDrawable(R.drawable.item_background_holo_light_overlay));
}

tbv.getMenuIcon().setOnClickListener(new PreferencesMenuClickListener(this));

tbv.getIcon().setOnClickListener(new JPreferencesCloseListener(this));

// The menu icon keeps its listener but stays invisible, so it still takes up layout space while
// never being tapped.
tbv.getMenuIcon().setVisibility(View.INVISIBLE);

// A pure white theme colour would hide white title text and icons, so they are tinted black and
// the status bar is switched to dark icons; dark mode is left out because its bar is the dark
// colour.
if (ts.getThemeColor() == Color.WHITE && !b) {
tbv.getTitle().setTextColor(Color.BLACK);
tbv.getIcon().setColorFilter(Color.BLACK);
tbv.getMenuIcon().setColorFilter(Color.BLACK);
Dimens.setLightStatusBar(getWindow().getDecorView());
}
super.onCreate(savedInstanceState);
premiumStatus = new BillingManager(this);
// Without any of the three full-unlock flags, the premium switches are forced off and committed
// before the preference list is inflated, so they always load unchecked for those users.
if (!premiumStatus.isFullUnlock() && !premiumStatus.isFullUnlockWithAds() && !premiumStatus.isFullUnlockTwo()) {
sp.edit().putBoolean("autoerrordetect", false).commit();
sp.edit().putBoolean("debugging", false).commit();
sp.edit().putBoolean("strict_mode", false).commit();
}
addPreferencesFromResource(R.layout.preferences);
}
@Override
protected void onDestroy() {
super.onDestroy();
}

@Override
protected void onPause() {
overridePendingTransition(R.anim.bottom_out_anim, R.anim.end_anim);
super.onPause();
}

@Override
public boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen, final Preference preference) {

// getKey is compared directly, so this path expects every preference reaching it to have a key.
if (preference.getKey().equals("debugging")) {
if (!premiumStatus.isFullUnlock() && !premiumStatus.isFullUnlockWithAds() && !premiumStatus.isFullUnlockTwo()) {
showDebuggerPremiumDialog();
// Returns false after showing the purchase dialog, marking the click as not handled; with any
// unlock flag the click is reported as handled.
return false;
} else {
return true;
}
} else if (preference.getKey().equals("strict_mode")) {
if (!premiumStatus.isFullUnlock() && !premiumStatus.isFullUnlockWithAds() && !premiumStatus.isFullUnlockTwo()) {
showStrictModePremiumDialog();
return false;
} else {
return true;
}

} else {

return super.onPreferenceTreeClick(preferenceScreen, preference);
}
}
}
