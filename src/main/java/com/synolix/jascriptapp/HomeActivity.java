/*
 * onCreate sets the theme from the apptheme preference before the layout is inflated. It then
 * builds a title bar with menu, toggle and bell icons, a 13-tile grid, the notification panel and,
 * unless a purchase removes them, banner and interstitial ads. Clicks go to small listener classes
 * built with this activity. Notifications are fetched on a background thread through FetchTask and
 * parsed by showNotificationsFromResult. The last reply that parsed is kept in preferences, and
 * showSavedNotifications shows it again when a fresh reply cannot be read. Most other methods open
 * a dialog or an intent for one grid tile.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.synolix.jascriptapp.adapters.CustomGridAdapter;
import com.synolix.jascriptapp.adapters.CustomListAdapter;
import com.synolix.jascriptapp.utils.FileChooser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: a grid of the app's parts, an overflow menu, and a panel of notifications fetched from the
 * notifications server (string resource notifications_server, or pref "notificationserver").
 */
public class HomeActivity extends Activity {
	GridView gridView;
	int screenHeight;
	BillingManager billingManager;
	/**
	 * Text colour, background colour and duration passed to Utils.popup for this screen's
	 * messages. onCreate sets them to white, the theme colour and 3000.
	 */
	int popupColor, popupBackground, popupDuration;
	/**
	 * Cleared to 0 each time the rating dialog opens; the change listener of that dialog's bar is
	 * built with this activity.
	 */
	float ratingValue;
	AdRequest adRequest;
	InterstitialAd interstitialAd;
	int counterI;
	View menuIconButton;
	boolean menuIconsEnabled;
	/**
	 * Parallel lists: messages[i] comes from the same JSON item as dates[i]. Both lists are
	 * replaced together and never edited in place.
	 */
	List<String> notificationMessages = new ArrayList<>();
	List<Long> notificationDates = new ArrayList<>();
	/**
	 * Tracks whether the notification panel is shown. toggleNotificationPanel flips it and sets
	 * the panel's visibility from it, so the two stay in step.
	 */
	boolean notificationPanelOpen;
	float spareFloatI, spareFloatJ;
	View contentLayout;
	Dialog helpDialog, spareDialog;
	private View notificationPanel;
	private CustomListAdapter notificationAdapter;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		// The package name plus "_preferences" is the file that Android's default shared
		// preferences use, so values saved by the settings screens are read here.
		preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		boolean darkTheme = preferences.getBoolean("apptheme", false);
		// setTheme must run before super.onCreate and setContentView; otherwise the inflated views
		// keep the previous theme.
		if (!darkTheme) {
			setTheme(R.style.AppTheme);
		} else {
			setTheme(R.style.AppThemeDark);
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.darkModeColor));
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		int themeColor = new ThemeSettings(this).getColor2();
		popupColor = Color.WHITE;
		popupBackground = themeColor;
		popupDuration = 3000;
		menuIconsEnabled = preferences.getBoolean("appmenuicons", true);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		billingManager = new BillingManager(this);

		LinearLayout bar = (LinearLayout) findViewById(R.id.home_actionBar);
		bar.setBackgroundColor(themeColor);
		TitleBarView titleBar = new TitleBarView(this, getString(R.string.app_name), 0, bar);
		menuIconButton = titleBar.getMenuIcon();
		menuIconButton.setOnClickListener(new HomeMenuClick(this));
		titleBar.getIcon().setOnClickListener(new HomeToggleListener(this));
		ImageView bell = new ImageView(this);
		bell.setImageResource(R.drawable.notification);
		bell.setPadding(20, 20, 20, 20);
		bell.setOnClickListener(new HomeClickListener(this));
		titleBar.getActionLayout().addView(bell, new LinearLayout.LayoutParams(Utils.getActionBarHeight(this), Utils.getActionBarHeight(this)));

		contentLayout = findViewById(R.id.home_layoutLinearLayout);
		((TextView) findViewById(R.id.home_layoutTextView2)).setText("Version " + Globals.version);
		// Swipes on the header and the bars, outside the grid, which keeps its own clicks.
		findViewById(R.id.home_layoutLinearLayoutMain).setOnTouchListener(new HomeSwipeListener(this));

		CustomGridAdapter gridAdapter = new CustomGridAdapter(this, new String[] {
			"Plugins", "Editor", "Samples", "Settings", "Theme", "Share", "Email",
			"Help", "Rate", "Notifications", "Blog", "Unlock", "Exit"
		}, new Object[] {
			R.drawable.apps, R.drawable.edit, R.drawable.samples, R.drawable.settings, R.drawable.theme,
			R.drawable.share, R.drawable.email, R.drawable.help, R.drawable.rate, R.drawable.notification,
			R.drawable.blog, R.drawable.key, R.drawable.exit
		});
		// Four tiles fit across the screen. For a 1080-pixel width, each tile is 270 pixels wide
		// with a 135-pixel image.
		gridAdapter.setContentWidth(screenWidth / 4);
		gridAdapter.setImageHeight(screenWidth / 8);
		gridAdapter.setTextSize(14);
		gridAdapter.setTextColor(darkTheme ? Color.WHITE : Color.BLACK);
		gridView = (GridView) findViewById(R.id.gridView2);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new HomeItemSelectListener(this));

		notificationPanel = findViewById(R.id.home_notificationPanel);
		notificationPanel.setBackgroundColor(darkTheme ? getResources().getColor(R.color.darkModeColor) : Color.WHITE);
		notificationPanel.setOnTouchListener(new HomeTouchListener(this));
		notificationAdapter = new CustomListAdapter(this);
		notificationAdapter.setOnGetView(new HomeGetViewListener(this));
		ListView notificationList = (ListView) findViewById(R.id.home_notificationList);
		notificationList.setAdapter(notificationAdapter);
		notificationList.setOnItemClickListener(new HomeItemClickListener(this));

		AdView adView = (AdView) findViewById(R.id.adView);
		View adButton = findViewById(R.id.addButton);
		// Ads are shown only when no purchase removes them, as in the editor.
		if (!billingManager.isAdFree() && !billingManager.isFullUnlock() && !billingManager.isFullUnlockTwo() && !billingManager.isAdFreeTwo()) {
			MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdListener(new AdViewListener(this, adView));
			// One request serves both the banner and the interstitial. interstitialAd stays null
			// when ads are off, and showInterstitial checks for that.
			adRequest = Dimens.createAdRequest();
			adView.loadAd(adRequest);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.setAdListener(new HomeAdListener(this));
			interstitialAd.loadAd(adRequest);
			adButton.setOnClickListener(new HomeDismissListener(this));
		} else {
			adView.setVisibility(View.GONE);
			adButton.setVisibility(View.GONE);
		}

		// Without storage permission, a dialog that cannot be cancelled offers Allow or Close.
		// Because onCreate checks each time, the dialog returns on every launch until access is
		// granted.
		if (!Utils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			new AlertDialog.Builder(this).setTitle("Storage")
				.setMessage("JAScript keeps your scripts and projects in the device storage. Allow access?")
				.setCancelable(false)
				.setPositiveButton("Allow", new StoragePermissionListener(this))
				.setNegativeButton("Close", new FinishActivityListener(this)).show();
		}
		// In silent mode there is no loading popup, the panel stays closed, and a reply that
		// cannot be parsed is dropped.
		loadNotifications(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing manager sees purchase results before the framework's default handling.
		billingManager.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only ids 3 to 5 are handled here; any other id goes to the framework.
		switch (item.getItemId()) {
			case 3:
				new AlertDialog.Builder(this).setTitle(R.string.about).setMessage(R.string.about_details)
					.setPositiveButton("OK", new CloseDialogListener(this)).show();
				return true;
			case 4:
				billingManager.ensureAdFreeTwo();
				return true;
			case 5:
				billingManager.ensureFullUnlockWithAds();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Blocking GET, off the UI thread: [0] the content or null, [1] the error or null. */
	String[] fetchUrlContent(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return new String[] {null, "HTTP " + connection.getResponseCode()};
				}
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				InputStream in = connection.getInputStream();
				Utils.copyFile(in, content);
				in.close();
				return new String[] {content.toString("UTF-8"), null};
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return new String[] {null, e.toString()};
		}
	}

	private String serverUrl() {
		// A value saved under notificationserver replaces the built-in address; callers append
		// paths such as "/notifications".
		return preferences.getString("notificationserver", getString(R.string.notifications_server));
	}

	void loadNotifications(boolean silent) {
		if (!silent) {
			// This popup is given a duration of 0, unlike the others, which use popupDuration.
			Utils.popup(this, "Loading notifications...", popupColor, popupBackground, 0);
		}
		// The request runs on a new thread so the UI thread never waits on the network.
		// NotificationsResultCallback receives the outcome together with silent.
		new Thread(new FetchTask(this, serverUrl() + "/notifications", new NotificationsResultCallback(this, silent))).start();
	}

	/** Parses a JSON array of {"message", "date" (ms)}; fresh data (saved false) is kept for offline use. */
	void showNotificationsFromResult(String result, boolean silent, boolean saved) {
		// New lists are built first, so a reply that fails part way, such as an item without
		// "date", leaves the previous lists and the adapter untouched.
		List<String> messages = new ArrayList<>();
		List<Long> dates = new ArrayList<>();
		try {
			JSONArray items = new JSONArray(result);
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				messages.add(item.getString("message"));
				dates.add(item.getLong("date"));
			}
		} catch (JSONException e) {
			// A fresh, user-requested load that fails falls back to the saved copy and then
			// reports the error. Silent loads and saved copies fail quietly. Because the saved
			// path passes saved as true, it cannot loop back here.
			if (!saved && !silent) {
				showSavedNotifications();
				Utils.popup(this, "Could not read notifications", popupColor, popupBackground, popupDuration);
			}
			return;
		}
		if (!saved) {
			// Only text that parsed is stored, and commit writes it before returning.
			preferences.edit().putString("notifications", result).commit();
		}
		notificationMessages = messages;
		notificationDates = dates;
		// The list shows messages only; the matching dates stay in notificationDates.
		notificationAdapter.setList(messages.toArray(new String[messages.size()]));
		// A user-requested load opens the panel if it is closed; this method never closes it.
		if (!silent && !notificationPanelOpen) {
			toggleNotificationPanel();
		}
	}

	void showSavedNotifications() {
		String saved = preferences.getString("notifications", null);
		if (saved != null) {
			// saved as true keeps this copy from being written back, and silent as false opens the
			// panel.
			showNotificationsFromResult(saved, false, true);
		}
	}

	/**
	 * Example result: "Maker Model, Android 9 (API 28), JAScript " followed by Globals.version.
	 */
	String deviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
			+ " (API " + Build.VERSION.SDK_INT + "), JAScript " + Globals.version;
	}

	void sendUserDetails(String details, boolean silent) throws UnsupportedEncodingException {
		// Form encoding turns spaces into "+" and reserved characters into escapes, so "a b&c" is
		// sent as "a+b%26c".
		String url = serverUrl() + "/user?details=" + URLEncoder.encode(details, "UTF-8");
		new Thread(new FetchTask(this, url, new SendResultCallback(this, silent))).start();
	}

	View buildNotificationItemLayout() {
		LinearLayout row = new LinearLayout(this);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(32, 20, 32, 20);
		TextView title = new TextView(this);
		// Each text view carries a tag, so it can be looked up by that tag in the returned row.
		title.setTag("title");
		title.setTextSize(16);
		TextView detail = new TextView(this);
		detail.setTag("detail");
		detail.setTextSize(12);
		row.addView(title);
		row.addView(detail);
		return row;
	}

	String formatTimeAgo(long date) {
		// Dates in the future clamp to 0 seconds.
		long seconds = Math.max(0, (System.currentTimeMillis() - date) / 1000);
		String[] units = {"day", "hour", "minute", "second"};
		long[] lengths = {86400, 3600, 60, 1};
		int i = 0;
		// Picks the largest unit that fits and falls to seconds at index 3. For 7200 seconds, day
		// is skipped and hour gives "2 hours ago"; 0 gives "0 seconds ago".
		while (i < 3 && seconds < lengths[i]) {
			i++;
		}
		long count = seconds / lengths[i];
		// A count of 1 drops the plural s, as in "1 day ago".
		return count + " " + units[i] + (count == 1 ? "" : "s") + " ago";
	}

	void showNotificationDialog(String message) {
		new AlertDialog.Builder(this).setTitle("Notification").setMessage(message)
			.setPositiveButton("OK", new HomeDismissDialogListener(this)).show();
	}

	void toggleNotificationPanel() {
		notificationPanelOpen = !notificationPanelOpen;
		notificationPanel.setVisibility(notificationPanelOpen ? View.VISIBLE : View.GONE);
	}

	void showSamples() {
		FileChooser chooser = new FileChooser();
		// Only .txt, .js and .html files from the hidden .basicsamples folder of the app path are
		// listed, and the path itself is hidden.
		chooser.addFilter(".txt");
		chooser.addFilter(".js");
		chooser.addFilter(".html");
		chooser.setTitle("Samples");
		chooser.setHidePath(true);
		chooser.explore(this, Globals.getAppPath(this) + "/.basicsamples");
		chooser.setOnSelectionListener(new SampleSelectListener(this));
	}

	void loadSample(String path) {
		// Opens the sample in the Edit activity, named by a class string, with a file Uri as the
		// data.
		Intent edit = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
		edit.setClassName(this, "com.synolix.jascriptapp.Edit");
		startActivity(edit);
	}

	void toggleTheme() {
		// Flips the stored theme and recreates the activity; onCreate then reads the new value
		// before setting the theme.
		preferences.edit().putBoolean("apptheme", !preferences.getBoolean("apptheme", false)).commit();
		recreate();
	}

	void shareText(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		startActivity(intent);
	}

	void sendEmail(String to, String subject, String body) {
		// ACTION_SENDTO with a mailto Uri limits the choice to email apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		startActivity(intent);
	}

	void createHelpDialog() {
		helpDialog = new AlertDialog.Builder(this).setTitle("Help").setMessage(R.string.help)
			.setPositiveButton("OK", new CloseDialogListener(this)).create();
	}

	void showRateDialog() {
		// Reset so that a rating from an earlier dialog is not carried into this one.
		ratingValue = 0;
		RatingBar ratingBar = new RatingBar(this);
		ratingBar.setNumStars(5);
		// The bar moves in steps of one whole star.
		ratingBar.setStepSize(1);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
		LinearLayout frame = new LinearLayout(this);
		frame.setGravity(Gravity.CENTER);
		// -2 is WRAP_CONTENT for both sides, so the bar keeps its natural size and sits centred.
		frame.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
		new AlertDialog.Builder(this).setTitle("Rate JAScript").setView(frame)
			.setPositiveButton("OK", new RatingSubmitListener(this))
			.setNegativeButton("Cancel", new CloseDialogListener(this)).show();
	}

	void askRateOnStore() {
		new AlertDialog.Builder(this).setTitle("Thank you").setMessage("Would you rate JAScript on the store too?")
			.setPositiveButton("OK", new HomeActionClickListener(this))
			.setNegativeButton("Later", new HomeDismissDialogListener(this)).show();
	}

	void showFeedbackDialog() {
		new AlertDialog.Builder(this).setTitle("Feedback").setMessage("Tell us by email what we can do better?")
			.setPositiveButton("OK", new FeedbackEmailListener(this))
			.setNegativeButton("Cancel", new CloseDialogListener(this)).show();
	}

	void openPlayStore() {
		// The market scheme is handled by a store app; startActivity throws
		// ActivityNotFoundException when nothing handles it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	void openBlog() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.blog_url))));
	}

	void showUnlockDialog() {
		new AlertDialog.Builder(this).setTitle("Unlock premium")
			.setMessage("Unlock every feature and remove the ads with a one-time purchase.")
			.setPositiveButton("Unlock", new ScriptEngineStartListener(this))
			.setNegativeButton("Cancel", new DismissHomeDialogListener(this)).show();
	}

	void confirmExit() {
		// The dialog is cancelable, so Back closes it without exiting.
		new AlertDialog.Builder(this).setTitle("Exit").setMessage("Do you really want to exit?").setCancelable(true)
			.setPositiveButton("Yes", new ExitAppListener(this))
			.setNegativeButton("No", new CancelDialogListener(this)).show();
	}

	void showInterstitial() {
		// interstitialAd is null when ads are off, and isLoaded stays false until a load finishes,
		// so early calls show nothing.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
