/*
 * Runs an HTML document with JavaScript enabled, loaded from text sent by the EditTabs source or
 * from a file path extra. onCreate applies the theme and, in a secondary process, a WebView
 * data-directory suffix, both before super.onCreate. It then hides the console bar, wires the
 * title bar and console listeners, and configures WebSettings from the "htmlview_desktop"
 * preference. It also attaches HtmlViewWebClient and HtmlViewDefaultChromeClient, which receive
 * this activity. onDestroy blanks and destroys the WebView and then ends the process.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class HTMLView extends Activity {
	TitleBarView toolbar;
	TextView titleView;
	TextView actionView;
	WebView webView;
	WebSettings webSettings;
	SharedPreferences preferences;
	int displayWidth;
	int displayHeight;
	boolean desktopMode;
	boolean pendingLoad;
	String pageUrl;
	/**
	 * Base used for the loaded page. It stays null when sent text arrives without a "url" extra.
	 */
	String basePath;
	/**
	 * Bar hidden at start; its console toggle is the HtmlViewHideConsoleListener attached to
	 * actionView.
	 */
	LinearLayout hiddenBar;
	LinearLayout headerLayout;
	TextView labelView;

	/**
	 * Escapes & first so the & inside the entities added afterwards is not escaped again. "<a&b>"
	 * becomes "<a&amp;b>", then "<a&amp;b&gt;", then "&lt;a&amp;b&gt;".
	 */
	public String escapeHtml(String text) {
		return text.replaceAll("\\&", "&amp;").replaceAll("\\>", "&gt;").replaceAll("\\<", "&lt;"); }

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		ThemeSettings ts = new ThemeSettings(this);
		preferences = getSharedPreferences(getPackageName() +
										   "_preferences", MODE_PRIVATE);
		final boolean isDarkTheme = preferences.getBoolean("apptheme", false);
		desktopMode = preferences.getBoolean("htmlview_desktop", false);
		if (!isDarkTheme) {
			setTheme(R.style.AppTheme);
			Utils.setStatusBarBackgroundColor(this, ts.getThemeColor());
			Utils.setTaskDescription(this, "Html App", BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_web), ts.getThemeColor()); 
		}
		else {
			setTheme(R.style.AppTheme_Dark);
			Utils.setStatusBarBackgroundColor(this, getResources().getColor(R.color.primary_dark_material_dark));
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.item_material_dark));
			Utils.setTaskDescription(this, "Html App", BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_web), getResources().getColor(R.color.item_material_dark)); 
		}
		
		// Same data-directory rule as the file viewer, with its own suffix, and it must run before
		// setContentView inflates the WebView.
		if (Build.VERSION.SDK_INT >= 28) {
			final String processName = Application.getProcessName();
			final String packageName = getPackageName();
			if (!packageName.equals(processName)) {
				WebView.setDataDirectorySuffix("htmlviewer");
			} }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htmlview);
		displayWidth = Utils.getDisplayWidth(this);
		displayHeight = Utils.getDisplayHeight(this);

		pageUrl = "";

		webView = (WebView)findViewById(R.id.htmlviewWebView1);
		labelView = (TextView)findViewById(R.id.htmlviewTextView2);
		titleView = (TextView)findViewById(R.id.htmlviewTextView4);
		actionView = (TextView)findViewById(R.id.htmlviewTextView3);
		hiddenBar = (LinearLayout)findViewById(R.id.htmlviewLinearLayout2);
		headerLayout = (LinearLayout)findViewById(R.id.htmlviewLinearLayout3);
		hiddenBar.setVisibility(View.GONE);

		actionView.setOnClickListener(new HtmlViewHideConsoleListener(this));
		LinearLayout htmlviewLayout = (LinearLayout)findViewById(R.id.htmlviewLayout);
		toolbar = new TitleBarView(this, "HTML App", 0, htmlviewLayout);
		if (Build.VERSION.SDK_INT >= 21) {
			toolbar.getIcon().setBackground(getResources().getDrawable(R.drawable.custom_riffle_effect));
			toolbar.getMenuIcon().setBackground(getResources().getDrawable(R.drawable.custom_riffle_effect)); }

		toolbar.getMenuIcon().setOnClickListener (new HtmlViewMenuClick(this));
		toolbar.getIcon().setOnClickListener (new HtmlViewCloseListener(this));

		webSettings = webView.getSettings();
		// File URLs may load local files, but scripts in them may not read other file or
		// cross-origin URLs.
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		webSettings.setUseWideViewPort(desktopMode);
		webSettings.setLoadWithOverviewMode(desktopMode);
		
		// JavaScript, DOM storage and databases are on so page scripts run and keep data. Popups
		// and multiple windows are off, so scripts cannot open new windows.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setAppCacheEnabled(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new HtmlViewWebClient(this));
		webView.setWebChromeClient(new HtmlViewDefaultChromeClient(this, this));
		if (isDarkTheme) {
			titleView.setTextColor(0xffffffff);
			actionView.setBackgroundColor(0xff000000);
			hiddenBar.setBackgroundColor(Color.BLACK);
			labelView.setBackgroundResource(R.color.item_material_dark);
			toolbar.getContainer().setBackgroundResource(R.color.item_material_dark);
		} else {
			titleView.setTextColor(0xff000000);
			actionView.setBackgroundResource(ts.getThemeColorRes());
			hiddenBar.setBackgroundColor(Color.WHITE);
			labelView.setBackgroundResource(ts.getThemeColorRes());
			toolbar.getContainer().setBackgroundResource(ts.getThemeColorRes()); }

		// A pure white theme colour in light mode tints the toolbar and console text black for
		// contrast.
		if (ts.getThemeColor() == 0xffffffff && !isDarkTheme) {
			toolbar.getTitle().setTextColor(Color.BLACK);
			toolbar.getIcon().setColorFilter(Color.BLACK);
			toolbar.getMenuIcon().setColorFilter(Color.BLACK); 
			actionView.setTextColor(Color.BLACK);
			labelView.setBackgroundColor(Color.BLACK);
			Dimens.setLightStatusBar(this.getWindow().getDecorView());
		}
		Intent i = getIntent();
		Bundle b = i.getExtras();
		String action = i.getAction();
		final String textToView = i.getStringExtra(Intent.EXTRA_TEXT);
		// Intent actions are interned, so the reference comparison matches ACTION_SEND
		if (textToView != null && action == android.content.Intent.ACTION_SEND) {
			// Sent text is loaded only when the "source" extra equals "EditTabs". A send with
			// another source, or none, loads nothing, and the activity stays open.
			if (i.hasExtra("source")) {
				if (i.getExtras().getString("source").equals("EditTabs")) {
					if (i.hasExtra("url")) {
						basePath = i.getExtras().getString("url"); }
					if (basePath == null) {
						webView.loadDataWithBaseURL(null, textToView, "text/html", "utf-8", null); }
					else {
				webView.loadDataWithBaseURL("file://" + basePath, textToView, "text/html", "utf-8", null);
					}
				}
			}		}

		else if (i.hasExtra("path")) {
			File file = new File(b.getString("path"));
			basePath = file.getPath();
			webView.loadUrl("file://" + basePath);
		} else {
			// An intent with neither input closes the screen.
			finish(); }
	}
	@Override
	protected void onDestroy() {
		webView.loadUrl("about:blank");
		webView.destroy();
		super.onDestroy();
		// System.exit ends the whole process once the activity is torn down, so anything else
		// running in that process stops too.
		System.exit(0);
	}
}
