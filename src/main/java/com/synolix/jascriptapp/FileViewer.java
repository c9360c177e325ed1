/*
 * Displays a URI from the launching intent in a WebView with JavaScript off, adapting the title
 * bar and recents entry to the kind of content: web page, HTML, XML, video, SVG, image or other.
 * onCreate first applies the theme and, in a secondary process, a WebView data-directory suffix,
 * both before super.onCreate. It then sets up ads, the title bar and WebSettings from the
 * "webviewer_desktop" and "webviewer_image" preferences, and finally picks a branch from the
 * intent and loads the URI. The video and image branches call enterFullscreen, which hides the
 * chrome and turns the window black. Back walks WebView history before leaving, and onDestroy
 * blanks and destroys the WebView.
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

public class FileViewer extends Activity {
	LinearLayout adLayout;
	RelativeLayout rootLayout;
	TitleBarView toolbar;
	TextView titleView;
	WebView webView;
	WebSettings webSettings;
	SharedPreferences preferences;
	/**
	 * Display size is read once in onCreate, and the height sizes the ad padding.
	 */
	int displayWidth;
	int displayHeight;
	boolean desktopMode;
	boolean loadImages;
	String currentTitle;
	/**
	 * The intent's data string, used both as the URL to load and as the input to the suffix
	 * checks.
	 */
	String dataUrl;
	AdView adView;
	BillingManager premiumState;

	Typeface iconFont;


	/**
	 * Scales only the HSV value (brightness) by f and keeps hue and saturation, so with f = 0.7 a
	 * colour at full value 1.0 drops to 0.7. HSVToColor returns an opaque colour, so the input
	 * alpha is not kept.
	 */
	private int darken(final int color, final float f) {
		final float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= f; // value component
		return Color.HSVToColor(hsv);
	}

	/**
	 * Hides the toolbar's enclosing layout and the title strip, fits wide pages to the screen,
	 * lets media start without a tap, and paints the bars and background black.
	 */
	public void enterFullscreen() {
		((LinearLayout)toolbar.getContainer().getParent()).setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setMediaPlaybackRequiresUserGesture(false);

		Utils.setStatusBarBackgroundColor(this, 0xff000000);
		Utils.setNavigationBarBackgroundColor(this, 0xff000000);
		rootLayout.setBackgroundColor(Color.BLACK);
		// The immersive flags hide the status and navigation bars. Any Throwable from this call is
		// swallowed, so the changes above stay in place either way.
		try { getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
															   | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
															   | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
															   | View.SYSTEM_UI_FLAG_FULLSCREEN); } // hide status bar
		catch (final Throwable th) {} 
	}

	/**
	 * Case-sensitive suffix test on the whole string: "clip.mp4" matches, but "clip.MP4" and
	 * "clip.mp4?x=1" do not.
	 */
	public boolean isVideoFile(String path) {
		if (path.endsWith(".3gp")
			|| path.endsWith(".mp4")
			|| path.endsWith(".webm")
			|| path.endsWith(".mkv")
			|| path.endsWith(".avi")
			|| path.endsWith(".mpeg4")
			|| path.endsWith(".flv")) {
			return true; } else {
			return false; }
	}
	/**
	 * Uses the same case-sensitive suffix rule as isVideoFile. ".svg" is not in this list and has
	 * its own branch in onCreate.
	 */
	public boolean isImageFile(String path) {
		if (path.endsWith(".jpg")
			|| path.endsWith(".png")
			|| path.endsWith(".jpeg")
			|| path.endsWith(".bmp")
			|| path.endsWith(".gif")
			|| path.endsWith(".webp")) {
			return true; } else {
			return false; }
	}

	@Override
	public void onBackPressed() {
		// Steps back through WebView history first; only when no history is left is the activity
		// finished and its task removed from recents.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finishAndRemoveTask();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		ThemeSettings ts = new ThemeSettings(this);
		preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		final boolean isDarkTheme = preferences.getBoolean("apptheme",false);
		// Desktop mode defaults to off and image loading to on when the preferences are absent.
		desktopMode = preferences.getBoolean("webviewer_desktop",false);
		loadImages = preferences.getBoolean("webviewer_image",true);

		if (!isDarkTheme) {
			setTheme(R.style.AppTheme);
			Utils.setStatusBarBackgroundColor(this, ts.getThemeColor());
			Utils.setTaskDescription(this, "WebViewer",
									 BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_web), ts.getThemeColor()); 
		} 
		else {
			setTheme(R.style.AppTheme_Dark);
			Utils.setStatusBarBackgroundColor(this, getResources().getColor(R.color.primary_dark_material_dark));
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.item_material_dark));
			
			Utils.setTaskDescription(this, "WebViewer",
									 BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_web), getResources().getColor(R.color.item_material_dark));
		}
		// Since API 28 processes cannot share one WebView data directory, and the suffix must be
		// set before any WebView exists in the process. So this runs before setContentView
		// inflates webviewerWebView1. The main package process keeps the default directory.
		if (Build.VERSION.SDK_INT >= 28) {
			final String processName = Application.getProcessName();
			final String packageName = getPackageName();
			if (!packageName.equals(processName)) {
				WebView.setDataDirectorySuffix("webviewer"); 
			} }
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.webviewer);
		premiumState = new BillingManager(this);
		iconFont = Typeface.createFromAsset(getResources().getAssets(), "fonts/icofont.ttf");
		displayWidth = Utils.getDisplayWidth(this);
		displayHeight = Utils.getDisplayHeight(this);

		currentTitle = "";

		webView = (WebView)findViewById(R.id.webviewerWebView1);
		rootLayout = (RelativeLayout)findViewById(R.id.webviewerRelativeLayout1);
		titleView = (TextView)findViewById(R.id.webviewerTextView1);
		adLayout = (LinearLayout)findViewById(R.id.webviewerLinearLayout2);
		// An ad is loaded only when none of the four BillingManager flags is set.
		if (!premiumState.isAdFree() && !premiumState.isFullUnlock() && !premiumState.isFullUnlockTwo() && !premiumState.isAdFreeTwo()) {
			if (Utils.isNetworkAvailable(this)) {
				// Bottom padding is sized from the display height through Dimens.iconSizeForWidth
				// and is added only when the network is reachable.
				adLayout.setPadding(0, 0, 0, Dimens.iconSizeForWidth(displayHeight)); }
			LinearLayout adCon = new LinearLayout(this);
			adCon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0));
			adCon.setGravity(Gravity.TOP);
			MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
			adView = (AdView)findViewById(R.id.webviewerAdView1);
			AdRequest adRequest = Dimens.createAdRequest();
			adView.loadAd(adRequest);

			adView.setAdListener(new FileViewerAdListener(this));
		}
		LinearLayout webviewerLayout = (LinearLayout)findViewById(R.id.webviewerLayout);
		toolbar = new TitleBarView(this, "WebViewer", 0, webviewerLayout);
		if (Build.VERSION.SDK_INT >= 21) {
			toolbar.getIcon().setBackground(getResources().getDrawable(R.drawable.custom_riffle_effect));
			toolbar.getMenuIcon().setBackground(getResources().getDrawable(R.drawable.custom_riffle_effect)); }

		toolbar.getMenuIcon().setOnClickListener (new FileViewerMenuClick(this));

		toolbar.getIcon().setOnClickListener (new FileViewerCloseListener(this));

		webSettings = webView.getSettings();

		// Desktop mode turns on both wide viewport and overview mode, so pages lay out at desktop
		// width and are zoomed out to fit.
		webSettings.setUseWideViewPort(desktopMode);
		webSettings.setLoadWithOverviewMode(desktopMode);

		webSettings.setJavaScriptEnabled(false);
		webSettings.setLoadsImagesAutomatically(loadImages);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setAllowFileAccess(true);

		if (isDarkTheme) {
			titleView.setBackgroundResource(R.color.color7);
			toolbar.getContainer().setBackgroundResource(R.color.item_material_dark);
			rootLayout.setBackgroundColor(Color.BLACK);
		} else {
			rootLayout.setBackgroundColor(Color.WHITE);
			// In light mode the title strip is the theme colour at 70% brightness via darken.
			titleView.setBackgroundColor(darken(ts.getThemeColor(), 0.7f));
			toolbar.getContainer().setBackgroundResource(ts.getThemeColorRes());
		}

		// A pure white theme colour in light mode tints the toolbar content black and replaces the
		// darkened title strip set above with black.
		if (ts.getThemeColor() == 0xffffffff && !isDarkTheme) {
			toolbar.getTitle().setTextColor(Color.BLACK);
			toolbar.getIcon().setColorFilter(Color.BLACK);
			toolbar.getMenuIcon().setColorFilter(Color.BLACK); 
			titleView.setBackgroundColor(Color.BLACK);
			rootLayout.setBackgroundColor(Color.WHITE);
			Dimens.setLightStatusBar(this.getWindow().getDecorView());
		}
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		String action = intent.getAction();
		String scheme = intent.getScheme();
		String t = intent.getType();
		// Null scheme and type become empty strings so the equals checks below cannot throw.
		if (scheme == null) {scheme = ""; }
		if (t == null) {t = ""; }
		final String textToView = intent.getStringExtra(Intent.EXTRA_TEXT);
		// Without a data URI nothing is loaded and the viewer stays empty.
		if (intent.getData() != null) {
			dataUrl = intent.getDataString();
			// Branch order decides the label. An explicit "title" extra wins over everything, then
			// the http/https scheme, then the MIME type, then the suffix tests. For example, a
			// "title" extra on a .mp4 URI keeps fullscreen off because the video branch is never
			// reached.
			if (intent.hasExtra("title")) {
				Bundle extras = intent.getExtras();
				String title = extras.getString("title");
				toolbar.getTitle().setText(title); }
			else if (scheme.equals("http") || scheme.equals("https")) {
				toolbar.getTitle().setText("Web Viewer");
				Utils.setTaskDescription(this, "Web Viewer",
										 BitmapFactory.decodeResource(getResources(), R.drawable.ic_globe_white), isDarkTheme ? getResources().getColor(R.color.item_material_dark):ts.getThemeColor()); }
			else if (t.equals("text/html")) {
				toolbar.getTitle().setText("HTML Viewer");
				Utils.setTaskDescription(this, "HTML Viewer",
										 BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_web), isDarkTheme ? getResources().getColor(R.color.item_material_dark):ts.getThemeColor());
			} else if (t.equals("text/xml") || t.equals("application/xml")) {
				toolbar.getTitle().setText("XML Viewer");
				Utils.setTaskDescription(this, "XML Viewer",
										 BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_web), isDarkTheme ? getResources().getColor(R.color.item_material_dark):ts.getThemeColor());
			} else if (isVideoFile(dataUrl)) {
				// The suffix checks run on the full data string, so they follow the case-sensitive
				// rule of isVideoFile and isImageFile.
				toolbar.getTitle().setText("Video Player");
				Utils.setTaskDescription(this, "Video Player",
										 BitmapFactory.decodeResource(getResources(), R.drawable.ic_ondemand_video_white), isDarkTheme ? getResources().getColor(R.color.item_material_dark):ts.getThemeColor());
				enterFullscreen();
			} else if (dataUrl.endsWith(".svg")) {
				toolbar.getTitle().setText("SVG Viewer");
				Utils.setTaskDescription(this, "SVG Viewer",
										 BitmapFactory.decodeResource(getResources(), R.drawable.ic_image_white), isDarkTheme ? getResources().getColor(R.color.item_material_dark):ts.getThemeColor());
			} else if (isImageFile(dataUrl)) {
				webSettings.setLoadsImagesAutomatically(loadImages);
				toolbar.getTitle().setText("Image Viewer");
				Utils.setTaskDescription(this, "Image Viewer",
										 BitmapFactory.decodeResource(getResources(), R.drawable.ic_image_white), isDarkTheme ? getResources().getColor(R.color.item_material_dark):ts.getThemeColor());
				// Images go fullscreen like video.
				enterFullscreen();
			} else {
				// Anything left unmatched, such as a .txt path, is labelled as HTML.
				toolbar.getTitle().setText("HTML Viewer");
				Utils.setTaskDescription(this, "HTML Viewer",
										 BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_web), isDarkTheme ? getResources().getColor(R.color.item_material_dark):ts.getThemeColor()); }
			// Every branch ends by loading the same dataUrl; only the labels and fullscreen
			// differ.
			webView.loadUrl(dataUrl);
		}
	}
	@Override
	protected void onDestroy() {
		// Loading about:blank first replaces the current page, so its content and media stop
		// before destroy releases the WebView.
		webView.loadUrl("about:blank");
		webView.destroy();
		
		super.onDestroy();
	}
}
