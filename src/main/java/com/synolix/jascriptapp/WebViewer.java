/*
 * Shows the URL from the launching intent's data in a WebView. onCreate reads theme and viewer
 * options from the app's default preference file and applies the theme before the views are
 * inflated. It shows a banner ad only when all four billing checks are false, then configures
 * WebSettings. Finally it picks a title and task description from the intent and loads the URL,
 * switching to enterFullscreen for video and image URLs. Back steps through page history before
 * closing, and onDestroy clears and destroys the WebView.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class WebViewer extends Activity
{
	
	WebView webView;
	RelativeLayout rootLayout;
	SharedPreferences preferences;
	int displayWidth;
	int displayHeight;
	LinearLayout bottomLayout;
	TextView titleView;
	TitleBarView toolbar;
	WebSettings webSettings;
	Typeface iconFont;
	BillingManager adPolicy;
	/**
	 * Assigned only on the ad branch of onCreate; stays null when any billing check passes.
	 */
	AdView adView;
	String baseUrl;
	String url;
	/**
	 * Read from webviewer_desktop, default false. When true, wide viewport and overview mode are
	 * on, so the page is laid out at its own width and zoomed out to fit.
	 */
	boolean desktopMode;
	/**
	 * Read from webviewer_image, default true; decides whether images load automatically.
	 */
	boolean loadImages;
	
	/**
	 * Scales the HSV value by amount while keeping hue and saturation. With amount 0.7, a value of
	 * 1.0 becomes 0.7, which is how the light theme darkens the title strip.
	 */
	public int darkenColor(int color, float amount)
	{
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= amount;//value component        
        color = Color.HSVToColor(hsv);
        return color;
    }
	
	/**
	 * Hides the title bar row and title and fits the page to the screen. It lets media play
	 * without a tap and turns the status bar, navigation bar and background black.
	 */
	public void enterFullscreen()
	{
		((LinearLayout) toolbar.getContainer().getParent()).setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		Utils.setStatusBarBackgroundColor(this, Color.BLACK);
		Utils.setNavigationBarBackgroundColor(this, Color.BLACK);
		rootLayout.setBackgroundColor(Color.BLACK);
		// Any failure here is swallowed, leaving the rest of the fullscreen setup in place.
		try
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
		catch(Throwable e)
		{
			
		}
	}
	
	/**
	 * Case-sensitive suffix test on the whole string, so "clip.MP4" or "clip.mp4?x=1" is not
	 * treated as video.
	 */
	public boolean isVideoFile(String url)
	{
		return (url.endsWith(".3gp") || url.endsWith(".mp4")  || url.endsWith(".webm")  || url.endsWith(".mkv")  || url.endsWith(".avi") || url.endsWith(".mpeg4")
		|| url.endsWith(".flv"));
	}
	
	/**
	 * Same suffix rule as isVideoFile, applied to image extensions.
	 */
	public boolean isImageFile(String url)
	{
		return (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg") || url
              .endsWith(".bmp") || url.endsWith(".gif") || url.endsWith(".webp"));
	}
	
	/**
	 * Walks back through page history first and closes the activity only when no earlier page is
	 * left.
	 */
	@Override
	public void onBackPressed()
	{
		if(webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui"); //Logcat enabler
		ThemeSettings theme = new ThemeSettings(this);
		// Package name plus "_preferences" is the default shared preference file, so settings
		// stored by the rest of the app are read here.
		preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
		boolean darkMode = preferences.getBoolean("apptheme", false);
		desktopMode = preferences.getBoolean("webviewer_desktop", false);
		loadImages = preferences.getBoolean("webviewer_image", true);
		// setTheme has to run before super.onCreate and setContentView for the theme to reach the
		// inflated views.
		if(darkMode == false)
		{
			setTheme(R.style.Main);
			Utils.setStatusBarBackgroundColor(this, theme.getColor2());
			Utils.setTaskDescription(this, "WebViewer", BitmapFactory.decodeResource(getResources(), R.drawable.web_viewer), theme.getColor2());
		}
		else
		{
			setTheme(R.style.Main2);
			Utils.setStatusBarBackgroundColor(this, getResources().getColor(R.color.black));
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.dark));
			Utils.setTaskDescription(this, "WebViewer", BitmapFactory.decodeResource(getResources(), R.drawable.web_viewer), getResources().getColor(R.color.dark));
		}
		// From API 28, one WebView data directory cannot serve two processes. When this runs
		// outside the main process, a separate suffix is set before any WebView is inflated.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			if(!getPackageName().equals(Application.getProcessName()))
			{
				WebView.setDataDirectorySuffix("webviewer");
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_viewer);
		// Built before the ad decision below, which asks it for four purchase flags.
		adPolicy = new BillingManager(this);
		iconFont = Typeface.createFromAsset(getResources().getAssets(), "fonts/icofont.ttf");
		displayWidth = Utils.getDisplayWidth(this);
		displayHeight = Utils.getDisplayHeight(this);
		baseUrl = "";
		webView = (WebView) findViewById(R.id.webviewer_webview);
		rootLayout = (RelativeLayout) findViewById(R.id.webviewer_rootlayout);
		titleView = (TextView) findViewById(R.id.webviewer_title);
		bottomLayout = (LinearLayout) findViewById(R.id.webviewer_bottom_container);
		// Ads appear only when all four purchase checks are false.
		if(!adPolicy.isAdFree() && !adPolicy.isFullUnlock() && !adPolicy.isFullUnlockTwo() && !adPolicy.isAdFreeTwo())
		{
			if(Utils.isNetworkAvailable(this))
			{
				// Room for the banner is reserved at the bottom only when a network is available.
				bottomLayout.setPadding(0,0,0,Dimens.iconSizeForWidth(displayHeight));
			}
			LinearLayout adContainer = new LinearLayout(this);
			adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT, 0));
			adContainer.setGravity(Gravity.TOP);
			MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
			adView = (AdView) findViewById(R.id.webviewer_adview);
			AdRequest adRequest = Dimens.createAdRequest();
			adView.loadAd(adRequest); //Load the ad request
			adView.setAdListener(new WebViewerAdListener(this));
			
		}
		LinearLayout parent = (LinearLayout) findViewById(R.id.webviewer_titlebar_root);
		toolbar = new TitleBarView(this, "WebViewer", 0, parent);
		
		// Ripple background on API 21+
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			toolbar.getIcon().setBackground(getResources().getDrawable(R.drawable.circle_button_light));
			toolbar.getMenuIcon().setBackground(getResources().getDrawable(R.drawable.circle_button_light));
		}
		
		// OnClickListener for the menu
		toolbar.getMenuIcon().setOnClickListener(new WebViewerMenuClickListener(this));
		
		// OnClickListener for the back 
		toolbar.getIcon().setOnClickListener(new WebViewerCloseListener(this));
		
		webSettings = webView.getSettings();
		// Scripts on file URL pages cannot reach other files or other origins, while file access
		// itself stays on so local pages still load.
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		// Wide viewport and overview mode follow the desktopMode preference.
		webSettings.setUseWideViewPort(desktopMode);
		webSettings.setLoadWithOverviewMode(desktopMode);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(loadImages);
		// Pages cannot open new windows, so everything stays in this one WebView.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setAppCacheEnabled(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewerClient(this));
		webView.setWebChromeClient(new WebViewerChromeClientSubclass(this, this));
		if(darkMode == true)
		{
			titleView.setBackgroundResource(R.color.dark_title);
			toolbar.getContainer().setBackgroundResource(R.color.dark);
			rootLayout.setBackgroundColor(Color.BLACK);
		}
		else
		{
			rootLayout.setBackgroundColor(Color.WHITE);
			// Light theme: the title strip is the theme colour darkened to 70% of its brightness.
			titleView.setBackgroundColor(darkenColor(theme.getColor2(), 0.7f));
			toolbar.getContainer().setBackgroundResource(theme.getThemeRes());
		}
		
		// With a white theme colour, title text, icons and the title strip switch to black for
		// contrast.
		if(theme.getColor2() == Color.WHITE && darkMode == false)
		{
			toolbar.getTitle().setTextColor(Color.BLACK);
			toolbar.getIcon().setColorFilter(Color.BLACK);
			toolbar.getMenuIcon().setColorFilter(Color.BLACK);
			titleView.setBackgroundColor(Color.BLACK);
			rootLayout.setBackgroundColor(Color.WHITE);
			//Ensures System bars are white so we can see the black buttons
			Dimens.setLightStatusBar(getWindow().getDecorView());
		}
		Bundle extras = getIntent().getExtras();
		String action = getIntent().getAction();
		String scheme = getIntent().getScheme();
		String type = getIntent().getType();
		// Null scheme and type become empty strings so the equals checks below cannot throw.
		if(scheme == null)
		{
			scheme = "";
		}
		if(type == null)
		{
			type = "";
		}
		String sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
		// Nothing is loaded when the intent carries no data URI.
		if(getIntent().getData() != null)
		{
			url = getIntent().getDataString();
			if(getIntent().hasExtra("title"))
			{
				String title = getIntent().getExtras().getString("title");
				toolbar.getTitle().setText(title);
			}
			else if(scheme.equals("http") || scheme.equals("https"))
			{
				toolbar.getTitle().setText("Web Viewer");
				Utils.setTaskDescription(this, "Web Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.ic_earth), darkMode ? getResources().getColor(R.color.dark): theme.getColor2());
			}
			else if(type.equals("text/html"))
			{
				toolbar.getTitle().setText("HTML Viewer");
				Utils.setTaskDescription(this, "HTML Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.web_viewer), darkMode ? getResources().getColor(R.color.dark): theme.getColor2());
			}
			else if(type.equals("text/xml") || type.equals("application/xml"))
			{
				toolbar.getTitle().setText("XML Viewer");
				Utils.setTaskDescription(this, "XML Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.web_viewer), darkMode ? getResources().getColor(R.color.dark): theme.getColor2());
			}
			else if(isVideoFile(url))
			{
				toolbar.getTitle().setText("Video Player");
				Utils.setTaskDescription(this, "Video Player", BitmapFactory.decodeResource(getResources(), R.drawable.ic_play), darkMode ? getResources().getColor(R.color.dark): theme.getColor2());
				enterFullscreen();
			}
			else if(url.endsWith(".svg"))
			{
				toolbar.getTitle().setText("SVG Viewer");
				Utils.setTaskDescription(this, "SVG Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.ic_cubes), darkMode ? getResources().getColor(R.color.dark): theme.getColor2());
			}
			else if(isImageFile(url))
			{
				webSettings.setLoadsImagesAutomatically(loadImages);
				toolbar.getTitle().setText("Image Viewer");
				Utils.setTaskDescription(this, "Image Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.ic_cubes), darkMode ? getResources().getColor(R.color.dark): theme.getColor2());
				enterFullscreen();
			}
			else
			{
				toolbar.getTitle().setText("HTML Viewer");
				Utils.setTaskDescription(this, "HTML Viewer", BitmapFactory.decodeResource(getResources(), R.drawable.web_viewer), darkMode ? getResources().getColor(R.color.dark): theme.getColor2());
			}
			// Loaded only after the settings and any fullscreen switch, whichever branch matched.
			webView.loadUrl(url);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Replacing the page first ends its scripts and media before the WebView is destroyed;
		// super.onDestroy runs last.
		webView.loadUrl("about:blank");
		webView.destroy();
		super.onDestroy();
	}
}
