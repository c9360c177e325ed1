/*
 * Shows a block of text received through a send intent in a read-only, line-numbered editor under
 * a title bar, styled for the light or dark app theme. onCreate does all the work in one pass. It
 * picks the theme from the "apptheme" preference before calling super.onCreate, then builds the
 * title bar and editor and copies the sent text into the editor. Last, it requests a banner ad
 * unless a BillingManager purchase flag is set. Closing and the hidden menu are handled by
 * listener classes that receive this activity.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public final class ErrorViewer extends Activity {
	/**
	 * Layout that gets bottom padding to make room for the banner ad when one is requested.
	 */
	LinearLayout contentLayout;
	/**
	 * Purchase state, queried once in onCreate to decide whether an ad is loaded.
	 */
	private BillingManager premiumState;

	@Override
	protected void onPause() {
		// Applies the x_stay and slidexdown animations to the transition that is pending as this
		// screen pauses.
		overridePendingTransition(R.anim.x_stay, R.anim.slidexdown);
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		ThemeSettings ts = new ThemeSettings(this);
		SharedPreferences pref = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		boolean isDarkTheme = pref.getBoolean("apptheme", false);
		// The theme must be set before super.onCreate and setContentView so the inflated views use
		// it. Only the dark branch also colours the navigation bar.
		if (!isDarkTheme) {
			setTheme(R.style.AppTheme);
			Utils.setStatusBarBackgroundColor(this, ts.getThemeColor());
			// TaskDescription sets the label, icon and colour of the recents entry and needs API
			// 21, hence the version guard.
			if (Build.VERSION.SDK_INT >= 21) {
				setTaskDescription(new ActivityManager.TaskDescription("Error Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.ic_insert_error_white), getResources().getColor(ts.getThemeColorRes()))); }
			 }
		else {
			setTheme(R.style.AppTheme_Dark);
			Utils.setStatusBarBackgroundColor(this, getResources().getColor(R.color.primary_dark_material_dark));
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.item_material_dark));
			 if (Build.VERSION.SDK_INT >= 21) {
			 setTaskDescription(new ActivityManager.TaskDescription("Error Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.ic_insert_error_white), getResources().getColor(R.color.item_material_dark))); }
		}

		super.onCreate(bundle);
		premiumState = new BillingManager(this);

		setContentView(R.layout.errorviewer);

		contentLayout = (LinearLayout)findViewById(R.id.errorviewerLinearLayout1);
		contentLayout = (LinearLayout)findViewById(R.id.errorviewerLinearLayout1);
		LinearLayout txtEdit = (LinearLayout)findViewById(R.id.errorviewerNumEditText1);
		LinearLayout logLayout = (LinearLayout)findViewById(R.id.errorviewerLinearLayout2);
		// The title bar is built into logLayout, and its icon closes the screen through
		// ErrorViewerCloseListener.
		final TitleBarView logToolbar = new TitleBarView(this, "View Error", 0, logLayout);
		if (Build.VERSION.SDK_INT >= 21) {
			logToolbar.getIcon().setBackground(getResources().getDrawable(R.drawable.custom_riffle_effect));
			logToolbar.getMenuIcon().setBackground(getResources().getDrawable(R.drawable.custom_riffle_effect)); }
		// The menu icon is hidden, so the listener set on the next line only matters if the icon
		// is made visible again.
		logToolbar.getMenuIcon().setVisibility(View.GONE);
		logToolbar.getMenuIcon().setOnClickListener (new ErrorViewerMenuClick(this));
		logToolbar.getIcon().setOnClickListener (new ErrorViewerCloseListener(this));

		final NumEditText log = (NumEditText)findViewById(R.id.errorviewerNumEditText1);
		final EditText logTxt = log.getEditor();
		// The cursor is hidden and the click listener cleared, but the text stays selectable so it
		// can be copied without editing cues.
		logTxt.setCursorVisible(false);
		logTxt.setOnClickListener (null);
		logTxt.setTextIsSelectable(true);

		logTxt.setTextSize(14);
		// The line-number size is the 14sp text size converted to pixels minus 5, so the numbers
		// render slightly smaller than the text.
		log.setNumTextSize(Dimens.spToPx(14, this) - 5);
		Paint paint = log.getLinePaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(3);
		log.setLineOffset(10);
		log.collapseToScroll();

		// Text, line-number, line-paint and toolbar colours follow the theme. In light mode the
		// toolbar takes the ThemeSettings colour resource.
		if (isDarkTheme) {
			logTxt.setTextColor(0xffffffff);
			logTxt.setBackgroundColor(Color.BLACK);
			((View)log.getParent().getParent().getParent()).setBackgroundColor(Color.BLACK);

			log.setNumColor(0xffffffff);
			paint.setColor(0xffffffff);
			txtEdit.setBackgroundColor(Color.BLACK);
			logToolbar.getContainer().setBackgroundResource(R.color.item_material_dark);
		} else {
			logTxt.setTextColor(0xff000000);
			logTxt.setBackgroundColor(Color.WHITE);
			((View)log.getParent().getParent().getParent()).setBackgroundColor(Color.WHITE);

			log.setNumColor(0xff000000);
			paint.setColor(0xff000000);
			txtEdit.setBackgroundColor(Color.WHITE);
			logToolbar.getContainer().setBackgroundResource(ts.getThemeColorRes());
		}
		// line paint ends up fully transparent
		paint.setColor(0x0);

		// When the light theme colour is pure white, white toolbar content would not show, so the
		// title and icons are tinted black and the status bar switches to light style.
		if (ts.getThemeColor() == 0xffffffff && !isDarkTheme) {
			logToolbar.getTitle().setTextColor(0xff000000);
			logToolbar.getIcon().setColorFilter(0xff000000);
			logToolbar.getMenuIcon().setColorFilter(0xff000000);
			Dimens.setLightStatusBar(getWindow().getDecorView()); }

		Intent i = getIntent();
		String action = i.getAction();
		String t = i.getType();
		// Only ACTION_SEND with a text/ MIME type fills the editor; any other action leaves it
		// empty.
		if (Intent.ACTION_SEND.equals(action) && t.startsWith("text/")) {
			String logString = i.getStringExtra(Intent.EXTRA_TEXT);
			// A send without EXTRA_TEXT also leaves the editor empty.
			if (logString != null) {
				logTxt.setText(logString); }
			}

		// Gives initial focus to the layout rather than the editor.
		logLayout.requestFocus();
		// ads are shown only when no purchase removed them
		if (!premiumState.isAdFree() && !premiumState.isFullUnlock() && !premiumState.isFullUnlockTwo() && !premiumState.isAdFreeTwo()) {
			// Bottom padding is added only when the network is reachable, but the ad is still
			// requested when offline.
			if (Utils.isNetworkAvailable(this)) {
				contentLayout.setPadding(0, 0, 0, 510); }
			MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
			AdView mAdView;
			mAdView = (AdView)findViewById(R.id.errorviewerAdView1);
			AdRequest adRequest = Dimens.createAdRequest();
			mAdView.loadAd(adRequest);

			mAdView.setAdListener(new ErrorViewerAdListener(this, mAdView));
		}
	}
}
