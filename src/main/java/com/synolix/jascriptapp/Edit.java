/*
 * Hosts a multi-tab code editor where each tab is a CodeEditorPanel in tabs, with its file path at
 * the same index in tabPaths and a null path marking an untitled tab. addTab, addTabAt, switchTab
 * and closeTab keep both lists and the currentIndex/lastTabIndex pair in step, pause the panel
 * that was shown, resume the new one and animate their layouts inside tabContainer. onCreate
 * applies the saved theme, builds the root layout with an optional ad banner and loads the
 * completion word lists from assets. It then either rebuilds the tabs from the saved bundle or
 * opens an untitled tab plus whatever files or text the launching intent carries.
 * onSaveInstanceState puts each tab's text in a cache file that onCreate reads back and deletes.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Edit extends Activity {
	private EditText editor;
	/**
	 * Index that getCurrentTab reads; switchTab sets it even when the tab on screen does not
	 * change.
	 */
	int currentIndex;
	private boolean openedFromIntent;
	/**
	 * Static, so opening the console again dismisses the dialog left by the previous call before a
	 * new one is shown.
	 */
	static AlertDialog consoleDialog = null;
	AlertDialog webDialog;
	private long pauseTime;
	String autoCompleteText;
	BillingManager helper;
	private int screenWidth;
	int screenHeight;
	AdView adView;
	/**
	 * Grows by one for each new tab and never shrinks on close, so it serves as the position
	 * number for the next new panel.
	 */
	private int tabsOpened;
	long lastBackPressTime;
	private FrameLayout contentFrame;
	private TextView statusView;
	private NumEditText numEditor;
	private LinearLayout adLayout;
	/**
	 * Holds CodeEditorPanel objects and runs parallel to tabPaths: the entry at index i of each
	 * list describes the same tab.
	 */
	public List tabs;
	public List tabPaths;
	private LinearLayout findBar;
	private TextView tabTitle;
	private LinearLayout bottomBar;
	private AdRequest adRequest;
	private InterstitialAd interstitialAd;
	/**
	 * Index of the tab last brought on screen; -1 means no tab has been shown yet, so no panel is
	 * paused and the add animation gets no previous panel.
	 */
	int lastTabIndex = -1;
	public FrameLayout tabContainer;
	public FrameLayout rootLayout;
	private CodeEditorPanel currentTab;
	private List classNames;
	WebView webView;
	Typeface iconFont;
	private String filePath;
	private String currentPath;
	private Intent currentIntent;
	private boolean appTheme;
	private boolean editorTheme;
	private boolean wordWrap;
	public boolean lineNumbering;
	/**
	 * Picks the tab that takes over when the tab at index goes away: the one to its left, or index
	 * 0 when the first tab goes. With tabs [A,B,C] and index 2, B at index 1 becomes current. With
	 * a single tab nothing changes.
	 */
	final void resetIndex(int index) {
		if (tabs.size() != 1) {
			if (index == 0) {
				currentIndex = index;
				currentTab = (CodeEditorPanel)tabs.get(currentIndex);
				lastTabIndex = currentIndex;
			} else {
				currentIndex = index - 1;
				currentTab = (CodeEditorPanel)tabs.get(currentIndex);
				lastTabIndex = currentIndex;
			}
		} 
	}
	// Shows the System.out lines of the logcat dump in a dialog
	public static void showConsole(Context con) {
		StringBuilder consoleLog = new StringBuilder();
		Process process = null;
		BufferedReader reader = null;
		try {
			// "-d" makes logcat dump the current buffer and exit, so readLine reaches the end of
			// the stream instead of blocking.
			process = Runtime.getRuntime().exec("logcat -d");
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				// In timestamp mode LogCatUpdater chooses which lines to show and how; a null
				// result drops the line.
				if (showTimestamps) {
					String timed = LogCatUpdater.timedMessage(line);
					if (timed != null) {
						consoleLog.append(timed).append("\n");
					}
				} else {
					if (line.indexOf("System.out:") != -1) {
						// "System.out:" is 11 characters long, so the substring starts right after
						// the tag. A line "I/System.out: hi" yields " hi".
						String message = line.substring(line.indexOf("System.out:") + 11);
						consoleLog.append(new StringBuffer().append(message).append("\n").toString());
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {}
			// The logcat process is destroyed after the reader closes, so no child process
			// outlives the call.
			if (process != null) {
				process.destroy();
			}
		}
		if (consoleDialog != null) {
			consoleDialog.dismiss();
		}
		AlertDialog.Builder console = new AlertDialog.Builder(con);
		console.setMessage(consoleLog.toString());
		console.setPositiveButton("Copy", new ClipboardCopyListener(con, consoleLog));
		// The neutral button's label reflects the current value of showTimestamps, offering to
		// switch to the other mode.
		console.setNeutralButton(showTimestamps ? "Hide Timestamp" : "Show Timestamp", new DesktopToggleListener(con));
		console.setNegativeButton("Clear", new ClearConsoleListener());
		consoleDialog = console.create();
		consoleDialog.setTitle("Console");
		consoleDialog.show();
	}
	/**
	 * Static, so the chosen console mode applies to every console dialog.
	 */
	static boolean showTimestamps = true;
	/**
	 * Handles, in order, a single shared stream, a list of shared streams, shared plain text and
	 * the intent's data URI, so one intent can open several tabs. File URIs with a supported
	 * extension open by path; content URIs are read into new tabs instead. addTab switches to a
	 * tab already holding that path rather than opening it twice.
	 */
	private void handleIntent(Intent intent) {
		String text = intent.getStringExtra("android.intent.extra.TEXT");
		Uri data = intent.getData();
		Uri fileUri = (Uri)intent.getParcelableExtra("android.intent.extra.STREAM");
		List fileUris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
		if (fileUri != null) {
			if (isSupportedFile(fileUri) && !openContentUri(fileUri)) {
				filePath = new File(fileUri.getPath()).getAbsolutePath();
				currentPath = filePath;
				addTab(currentPath);
				currentTab.addRecent(currentPath);
			}
		}
		if (fileUris != null) {
			int fileUrisLength = fileUris.size();
			for (int i = 0; i < fileUrisLength; i++) {
				Uri fileUriSent = (Uri)fileUris.get(i);
				if (isSupportedFile(fileUriSent) && !openContentUri(fileUriSent)) {
					filePath = new File(fileUriSent.getPath()).getAbsolutePath();
					currentPath = filePath;
					addTab(currentPath);
					currentTab.addRecent(currentPath);
				}
			}
		}
		if (text != null) {
			// A null path always makes addTab create a new untitled tab for the shared text.
			addTab(null);
			editor.setText(text);
		}
		if (data != null) {
			openedFromIntent = true;
			// A theme file is loaded and applied to the current tab; its extension is not in
			// isSupportedFile's list, so it is never opened as a tab.
			if (data.getPath().endsWith(".jetheme")) {
				getCurrentTab().loadThemeFile(data.getPath());
				getCurrentTab().setSyntaxTheme(data.getPath());
			}
			if (isSupportedFile(data) && !openContentUri(data)) {
				filePath = new File(data.getPath()).getAbsolutePath();
				currentPath = filePath;
				addTab(currentPath);
				currentTab.addRecent(currentPath);
				// A "search" extra is passed on to the new tab so the tab can act on it after the
				// file opens.
				if (intent.hasExtra("search")) {
					currentTab.handleIntent(intent);
				}
			}
		}
	}
	/**
	 * A content URI names no file, so its text is read through the resolver into a new unsaved tab.
	 * Returns false for any other URI, which is opened by its path.
	 */
	private boolean openContentUri(Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return false;
		}
		// try-with-resources closes the stream whether the copy succeeds or throws.
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			Utils.copyFile(in, text);
			addTab(null);
			// The bytes are decoded as UTF-8.
			editor.setText(text.toString("UTF-8"));
		} catch (Exception e) {
			Utils.popup(this, "Unable to open " + uri.getLastPathSegment());
		}
		// Returns true even when reading fails, so the caller does not then try the URI's path as
		// a file.
		return true;
	}
	/**
	 * Builds a browser panel whose children must stay in this order: the WebView at index 0, the
	 * progress bar's container at 1 and the button row at 2; showWebDialog reads them by these
	 * indexes.
	 */
	private RelativeLayout createBrowserLayout(String url) {
		RelativeLayout webContainer = new RelativeLayout(this);
		webContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0));
		webContainer.setGravity(8);
		webContainer.setPadding(10, 10, 10, 10);
		LinearLayout progressContainer = new LinearLayout(this);
		progressContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0));
		// Horizontal style with a maximum of 100, so ProgressChromeClient can show the page's load
		// percentage directly.
		ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));
		progressBar.setMax(100);
		progressBar.setPadding(0, 0, 0, 0);
		progressBar.setIndeterminate(false);
		progressContainer.addView(progressBar);
		Button stopLoadingButton = new Button(this);
		WebView content = new WebView(this);
		LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(-1, -1, 0);
		contentParam.setMargins(10, 20, 10, 10);
		content.setLayoutParams(contentParam);
		content.loadUrl(url);
		content.getSettings().setJavaScriptEnabled(true);
		content.getSettings().setUseWideViewPort(false);
		// stopLoadingButton is created before the WebView's clients so both clients and the button
		// row share the same instance.
		content.setWebChromeClient(new ProgressChromeClient(this, progressBar, stopLoadingButton));
		content.setWebViewClient(new ButtonWebViewClient(this, stopLoadingButton));
		LinearLayout buttons = new LinearLayout(this);
		RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(-1, -2);
		// Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, which pins the button row to the bottom
		// of the panel, over the page.
		buttonsParams.addRule(12);
		buttons.setLayoutParams(buttonsParams);
		buttons.setOrientation(0);
		buttons.setPadding(5, 5, 5, 5);
		Button loadButton = new Button(this);
		// Every button in the row gets the same weight, so the four share the row's width equally.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2, 2);
		loadButton.setLayoutParams(buttonParams);
		loadButton.setText("\uea6d");
		loadButton.setTypeface(iconFont);
		loadButton.setTextSize(24);
		// The load button is given the panel's starting url.
		loadButton.setOnClickListener(new LoadUrlClickListener(this, content, url));
		buttons.addView(loadButton);
		Button backButton = new Button(this);
		LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(-1, -2, 2);
		backButton.setLayoutParams(backButtonParams);
		backButton.setText("\ueb1a");
		backButton.setTypeface(iconFont);
		backButton.setTextSize(24);
		backButton.setOnClickListener(new GoBackClickListener(this, content));
		buttons.addView(backButton);
		LinearLayout.LayoutParams closeButtonParams = new LinearLayout.LayoutParams(-1, -2, 2);
		stopLoadingButton.setLayoutParams(closeButtonParams);
		stopLoadingButton.setText("\ued5e");
		stopLoadingButton.setTypeface(iconFont);
		stopLoadingButton.setTextSize(22);
		stopLoadingButton.setOnClickListener(new ReloadStopClickListener(this, content));
		buttons.addView(stopLoadingButton);
		Button goForwardButton = new Button(this);
		LinearLayout.LayoutParams goForwardButtonParams = new LinearLayout.LayoutParams(-1, -2, 2);
		goForwardButton.setLayoutParams(goForwardButtonParams);
		goForwardButton.setText("\ueb1b");
		goForwardButton.setTypeface(iconFont);
		goForwardButton.setTextSize(24);
		goForwardButton.setOnClickListener(new GoForwardClickListener(this, content));
		buttons.addView(goForwardButton);
		webContainer.addView(content);
		webContainer.addView(progressContainer);
		webContainer.addView(buttons);
		return webContainer;
	}
	private void loadIntent() {
		currentIntent = getIntent();
		handleIntent(currentIntent);
	}
	public int getCurrentIndex() {
		return currentIndex;
	}
	/**
	 * Makes the panel at index the active one and copies its views into the activity's fields, so
	 * later edits act on this tab. The panel shown before is paused and the new one resumed.
	 * lastTabIndex is copied into a final before it is overwritten, so the delayed HideTabRunnable
	 * gets the old index, not the new one.
	 */
	public void selectTab(int index) {
		currentTab = (CodeEditorPanel)tabs.get(index);
		// A number no other open tab has, since indexes shift as tabs are inserted and closed.
		currentTab.setPosition(tabsOpened);
		currentTab.applyPreferences();
		editor = currentTab.getEditor();
		statusView = currentTab.getTitleView();
		contentFrame = currentTab.getEditorFrame();
		numEditor = currentTab.getNumEditor();
		findBar = currentTab.getHeaderBar();
		tabTitle = currentTab.getTitleView();
		bottomBar = currentTab.getBottomBar();
		if (lastTabIndex >= 0) {
			((CodeEditorPanel)tabs.get(lastTabIndex)).onPause();
		}
		currentTab.onResume();
		final int lastIndex = lastTabIndex;
		currentTab.getLayout().postDelayed(new HideTabRunnable(this, lastIndex), 2000);
		currentIndex = index;
		lastTabIndex = index;
	}
	/**
	 * A null path always gets a new tab; a path already open switches to that tab instead of
	 * duplicating it. A new tab is appended at the end, starts invisible and turned 90 degrees
	 * about its vertical axis, and swings face-on over one second. selectTab runs after the
	 * animation is set up because the listener must get the previous panel from lastTabIndex
	 * before selectTab overwrites it. tabsOpened grows after selectTab, so the first tab gets
	 * position 0.
	 */
	public void addTab(String filepath) {
		int index = filepath == null ? -1 : tabPaths.indexOf(filepath);
		if (index == -1) {
			tabPaths.add(filepath);
			tabs.add(new CodeEditorPanel(this, filepath));
			int tabIndex = tabs.size() - 1;
			tabContainer.addView(((CodeEditorPanel)tabs.get(tabIndex)).getLayout());
			RelativeLayout currentTabContainer = ((CodeEditorPanel)tabs.get(tabIndex)).getLayout();
			currentTabContainer.setAlpha(0.0f);
			currentTabContainer.setRotationY(90);
			currentTabContainer.animate().alpha(1).rotationY(0).setDuration(1000).setListener(new TabAnimationEndListener(this, (CodeEditorPanel)tabs.get(tabIndex), lastTabIndex < 0 ? null : (CodeEditorPanel)tabs.get(lastTabIndex))).start();
			selectTab(tabIndex);
			tabsOpened++;
		} else {
			switchTab(index);
		}
	}
	/**
	 * Same as addTab but inserts at where, which shifts later tabs right by one.
	 */
	public void addTabAt(String filepath, int where) {
		int index = filepath == null ? -1 : tabPaths.indexOf(filepath);
		if (index == -1) {
			tabPaths.add(where, filepath);
			tabs.add(where, new CodeEditorPanel(this, filepath));
			// Keeps lastTabIndex on the same tab after the shift: with tabs [A,B,C], lastTabIndex
			// 1 (B) and where 0, B moves to index 2 and lastTabIndex becomes 2.
			if (lastTabIndex >= where) {
				lastTabIndex++;
			}
			// Giving addView the same index keeps the child order in tabContainer matching the
			// tabs list.
			tabContainer.addView(((CodeEditorPanel)tabs.get(where)).getLayout(), where);
			RelativeLayout currentTabContainer = ((CodeEditorPanel)tabs.get(where)).getLayout();
			currentTabContainer.setAlpha(0.0f);
			currentTabContainer.setRotationY(90);
			currentTabContainer.animate().alpha(1).rotationY(0).setDuration(1000).setListener(new TabAnimationEndListener(this, (CodeEditorPanel)tabs.get(where), lastTabIndex < 0 ? null : (CodeEditorPanel)tabs.get(lastTabIndex))).start();
			selectTab(where);
			tabsOpened++;
		} else {
			switchTab(index);
		}
	}
	public boolean isSupportedFile(Uri uri) {
		String path = uri.getPath();
		// The match is case-sensitive, so "NOTES.TXT" is rejected.
		return (path.endsWith(".txt") || path.endsWith(".php") || path.endsWith(".html") || path.endsWith(".css") || path.endsWith(".json") || path.endsWith(".svg") || path.endsWith(".js") || path.endsWith(".xml") || path.endsWith(".java"));
	}
	public int getTabCount() {
		return tabs.size();
	}
	/**
	 * An index outside 0..size-1 leaves the screen as it is and sets currentIndex back to
	 * lastTabIndex. Picking the tab already shown only updates currentIndex. Otherwise the new tab
	 * slides in from the side where it sits: a tab to the left of the old one enters from the left
	 * while the old one leaves to the right, and the reverse for a tab to the right, both over one
	 * second.
	 */
	public void switchTab(int index) {
		if (index < tabs.size() && index > -1) {
			if (lastTabIndex != index) {
				currentTab = (CodeEditorPanel)tabs.get(index);
				currentTab.applyPreferences();
				editor = currentTab.getEditor();
				statusView = currentTab.getTitleView();
				contentFrame = currentTab.getEditorFrame();
				numEditor = currentTab.getNumEditor();
				findBar = currentTab.getHeaderBar();
				tabTitle = currentTab.getTitleView();
				bottomBar = currentTab.getBottomBar();
				if (lastTabIndex >= 0) {
					((CodeEditorPanel)tabs.get(lastTabIndex)).onPause();
				}
				currentTab.onResume();
				if (index < lastTabIndex) {
					((CodeEditorPanel)tabs.get(index)).getLayout().setTranslationX(-screenWidth);
					((CodeEditorPanel)tabs.get(index)).getLayout().animate().x(0).setDuration(1000).start();
					if (lastTabIndex >= 0) {
						((CodeEditorPanel)tabs.get(lastTabIndex)).getLayout().setTranslationX(0);
						((CodeEditorPanel)tabs.get(lastTabIndex)).getLayout().animate().x(screenWidth).setDuration(1000).setListener(new TabSwitchAnimationListener(this, lastTabIndex)).start();
					}
				} else {
					((CodeEditorPanel)tabs.get(index)).getLayout().setTranslationX(screenWidth);
					((CodeEditorPanel)tabs.get(index)).getLayout().animate().x(0).setDuration(1000).start();
					if (lastTabIndex >= 0) {
						((CodeEditorPanel)tabs.get(lastTabIndex)).getLayout().setTranslationX(0);
						((CodeEditorPanel)tabs.get(lastTabIndex)).getLayout().animate().x(-screenWidth).setDuration(1000).setListener(new TabSwitchAnimationListener(this, lastTabIndex)).start();
					}
				}
				((CodeEditorPanel)tabs.get(index)).getLayout().setVisibility(View.VISIBLE);
				// Captured before lastTabIndex is overwritten, so the delayed runnable gets the
				// tab that was on screen.
				final int lastIndex = lastTabIndex;
				((CodeEditorPanel)tabs.get(index)).getLayout().postDelayed(new HideTabRunnable(this, lastIndex), 2000);
				lastTabIndex = index;
			}
			currentIndex = index;
		} else {
			currentIndex = lastTabIndex;
		}
	}
	/**
	 * Builds the browser panel but keeps only its WebView visible, with the progress bar and
	 * button row hidden. The dialog is created and stored in webDialog but not shown here.
	 */
	public void showWebDialog(String Url) {
		RelativeLayout layout = createBrowserLayout(Url);
		webView = (WebView)layout.getChildAt(0);
		((LinearLayout)layout.getChildAt(1)).setVisibility(View.GONE);
		((LinearLayout)layout.getChildAt(2)).setVisibility(View.GONE);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(layout);
		webDialog = dialog.create();
	}
	public CodeEditorPanel getCurrentTab() {
		return (CodeEditorPanel)tabs.get(getCurrentIndex());
	}
	/**
	 * The closing tab fades out while spinning, and EditTabRemoveListener gets its index once the
	 * animation ends. Closing the only tab finishes the activity. Otherwise the tab to its left is
	 * brought up, or the one to its right when the first tab closes.
	 */
	public void closeTab(int index) {
		((CodeEditorPanel)tabs.get(index)).getLayout().animate().alpha(0).rotationY(800).setDuration(1000).setListener(new EditTabRemoveListener(this, index)).start();
		if (tabs.size() == 1) {
			finish();
		} else {
			if (index == 0) {
				((CodeEditorPanel)tabs.get(index + 1)).getLayout().setVisibility(View.VISIBLE);
				((CodeEditorPanel)tabs.get(index + 1)).onResume();
				((CodeEditorPanel)tabs.get(index + 1)).getLayout().animate().translationX(0).setDuration(1000);
				// Index 0 is recorded because that is the slot the right-hand neighbour takes once
				// the closing entry leaves the list.
				currentIndex = index;
				currentTab = (CodeEditorPanel)tabs.get(currentIndex);
				lastTabIndex = currentIndex;
			} else {
				((CodeEditorPanel)tabs.get(index - 1)).getLayout().setVisibility(View.VISIBLE);
				((CodeEditorPanel)tabs.get(index - 1)).onResume();
				((CodeEditorPanel)tabs.get(index - 1)).getLayout().setTranslationX(0);
				currentIndex = index - 1;
				currentTab = (CodeEditorPanel)tabs.get(currentIndex);
				lastTabIndex = currentIndex;
			}
		}
	}
	public void showInterstitial() {
		if (interstitialAd != null) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	}
	public List getClassNames() {
		return classNames;
	}
	/**
	 * Keeps only the current tab: every other panel's layout is removed from tabContainer and the
	 * panel is destroyed. Both lists are then rebuilt with just that panel and its path, so the
	 * current tab becomes index 0. count is read before the lists are cleared, so the loop covers
	 * every original tab.
	 */
	public void closeOtherTabs() {
		int index = getCurrentIndex();
		CodeEditorPanel pane = getCurrentTab();
		String path = (String)tabPaths.get(index);
		int count = getTabCount();
		for (int i = 0; i < count; i++) {
			if (i != index) {
				RelativeLayout layout = ((CodeEditorPanel)tabs.get(i)).getLayout();
				layout.setVisibility(View.GONE);
				tabContainer.removeView(layout);
				layout.destroyDrawingCache();
				((CodeEditorPanel)tabs.get(i)).onDestroy();
			}
		}
		tabs.clear();
		tabs.add(pane);
		tabPaths.clear();
		tabPaths.add(path);
		currentIndex = 0;
		lastTabIndex = currentIndex;
	}
	/**
	 * Counts tabs whose title contains "(unsaved)" and whose text is longer than one character, so
	 * an empty or one-character untitled tab does not count as unsaved work.
	 */
	public int countUnsavedTabs() {
		int count = getTabCount();
		int unSavedCount = 0;
		for (int i = 0; i < count; i++) {
			if (((CodeEditorPanel)tabs.get(i)).getTitleView().getText().toString().contains("(unsaved)")) {
				if (((CodeEditorPanel)tabs.get(i)).getEditor().getText().toString().length() > 1) {
					++unSavedCount;
				}
			}
		}
		return unSavedCount;
	}
	public void confirmExit() {
		int unSavedFile = countUnsavedTabs();
		AlertDialog exitDialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Builds the prefix and picks a capital or small "d" to match. With 2 unsaved tabs: "You
		// have 2 unsaved tabs, do you really want to exit?". With 1: "You have 1 unsaved tab, do
		// you…". With none, just "Do you really want to exit?".
		String message = (unSavedFile != 0) ? new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("You have ").append(unSavedFile).toString()).append(" unsaved tab").toString()).append((unSavedFile != 1) ? "s" : "").toString() + ", ": "";
		builder.setMessage((message + ((unSavedFile != 0) ? "d" : "D")) + "o you really want to exit?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes", new ExitDialogListener(this));
		builder.setNegativeButton("No", new DismissDialogListener(this));
		exitDialog = builder.create();
		exitDialog.setTitle("Exit");
		exitDialog.show();
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the billing helper first, before the default handling.
		helper.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void onBackPressed() {
		// Back never closes the activity directly; it always asks first.
		confirmExit();
	}
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		float screenwidth = (float)getWindowManager().getDefaultDisplay().getWidth();
		float screenheight = (float)getWindowManager().getDefaultDisplay().getHeight();
		// Only the current tab is given the new display size.
		currentTab.setScreenSize(screenwidth, screenheight);
	}
	protected void onCreate(Bundle savedState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		// The file name is the package name plus "_preferences", the default shared-preferences
		// file name, and mode 0 is MODE_PRIVATE.
		SharedPreferences preferences = getSharedPreferences(new StringBuffer().append(getPackageName()).append("_preferences").toString(), 0);
		appTheme = preferences.getBoolean("apptheme", false);
		editorTheme = preferences.getBoolean("editortheme", false);
		wordWrap = preferences.getBoolean("wordwrap", false);
		lineNumbering = preferences.getBoolean("numbering", false);
		// The dark theme is used only when both theme flags are false. setTheme runs before
		// super.onCreate so that views built afterwards pick up the theme.
		if (!editorTheme && !appTheme) {
			setTheme(R.style.AppDarkTheme);
		} else {
			setTheme(R.style.AppLightTheme);
		}
		super.onCreate(savedState);
		helper = new BillingManager(this);
		iconFont = Typeface.createFromAsset(getResources().getAssets(), "fonts/icofont.ttf");
		int currentApiVersion = Build.VERSION.SDK_INT;
		// The recents-screen label, icon and color need API 21 or newer.
		if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
			ActivityManager.TaskDescription Taskdescription = new ActivityManager.TaskDescription(getString(R.string.menu_jascript), BitmapFactory.decodeResource(getResources(), R.drawable.jascript), getResources().getColor(R.color.greater));
			setTaskDescription(Taskdescription);
		}
		tabs = new ArrayList();
		tabPaths = new ArrayList();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		rootLayout = new FrameLayout(this);
		tabContainer = new FrameLayout(this);
		tabContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 0));
		rootLayout.addView(tabContainer);
		// Ads are shown only when no purchase removes them
		if (!helper.isAdFree() && !helper.isFullUnlock() && !helper.isFullUnlockTwo() && !helper.isAdFreeTwo()) {
			if (Utils.isNetworkAvailable(this)) {
				tabContainer.setPadding(0, Dimens.iconSizeForWidth(screenHeight), 0, 0);
			}
			adLayout = new LinearLayout(this);
			adLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0));
			adLayout.setGravity(Gravity.TOP);
			MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
			adView = new AdView(this);
			adView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 0));
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adView.setAdSize(AdSize.SMART_BANNER);
			adRequest = Dimens.createAdRequest();
			adView.loadAd(adRequest);
			tabContainer.setPadding(0, Dimens.iconSizeForWidth(screenHeight), 0, 0);
			adView.setAdListener(new EditAdListener(this));
			adLayout.addView(adView);
			rootLayout.addView(adLayout);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new EditAdNoopListener(this));
		}
		setContentView(rootLayout);
		// The class list is sorted alphabetically before being kept for getClassNames.
		String wordList = ScriptActivity.readAssetFile(this, "classes.txt");
		String[] classLists = wordList.split("\n");
		Arrays.sort(classLists);
		classNames = new ArrayList<>(Arrays.asList(classLists));
		autoCompleteText = ScriptActivity.readAssetFile(this, "auto_complete.txt");
		// A saved bundle rebuilds each tab in its saved order. Each untitled tab from addTab(null)
		// is appended at index i, so tabPaths.set(i, …) replaces the null that addTab stored with
		// the saved path.
		if (savedState != null) {
			List tabStates = (List)savedState.getParcelableArrayList("tabs");
			for (int i = 0; i < tabStates.size(); i++) {
				SavedTabState currentTabstate = (SavedTabState)tabStates.get(i);
				addTab(null);
				getCurrentTab().setFilePath(currentTabstate.path);
				tabPaths.set(i, currentTabstate.path);
				String content = currentTabstate.content;
				// A text saved to a file is read back once, and the file is then removed.
				if (content == null) {
					// The file name is the prefix from onSaveInstanceState plus the tab's index,
					// matching how the files were written.
					File textFile = new File(savedState.getString("textFiles") + i);
					content = ScriptActivity.readFile(textFile.getPath());
					textFile.delete();
				}
				getCurrentTab().getEditor().setText(content);
				getCurrentTab().getTitleView().setText(currentTabstate.title);
				getCurrentTab().setPauseTime(currentTabstate.lastModified);
			}
			// Restores the tab that was current when the state was saved.
			switchTab(savedState.getInt("currTab"));
		} else {
			// currentPath is still null on a fresh start, so this opens one untitled tab before
			// the intent's files are added.
			addTab(currentPath);
			loadIntent();
		}
	}
	protected void onDestroy() {
		int tabCount = tabs.size();
		// Each panel is destroyed before the activity itself.
		for (int i = 0; i < tabCount; i++) {
			((CodeEditorPanel)tabs.get(i)).onDestroy();
		}
		super.onDestroy();
	}
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long press on back opens the tab list, and a long press on menu opens the overflow
		// menu. Both are skipped while no tab exists.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentTab != null) {
				currentTab.getLayout().setVisibility(View.VISIBLE);
				currentTab.showTabsDialog();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (currentTab != null) {
				currentTab.showOverflowMenu();
			}
		}
		return super.onKeyLongPress(keyCode, event);
	}
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The release time of the back key is kept so onPause can tell whether that key press
			// caused the pause.
			lastBackPressTime = System.currentTimeMillis();
		}
		return super.onKeyUp(keyCode, event);
	}
	protected void onPause() {
		currentTab.onPause();
		pauseTime = System.currentTimeMillis();
		// A pause less than 300 ms after back was released gets the grow/shrink transition. For
		// example, back up at t and pause at t+120 gives 120, so the transition is used.
		long diff = Math.abs(pauseTime - lastBackPressTime);
		if (diff < 300) {
			overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
		}
		super.onPause();
	}
	protected void onResume() {
		super.onResume();
		// Preferences are re-applied to the current tab each time the activity returns, before the
		// tab resumes.
		currentTab.applyPreferences();
		currentTab.onResume();
	}
	/**
	 * Saves every tab's title, path, full text and last-modified time in tab order; onCreate reads
	 * them back. Each text goes to a file in the cache folder, whose name the bundle keeps: whole
	 * texts in the bundle can pass the binder's size limit and crash the app when it goes to the
	 * background. A text whose file cannot be written stays in the bundle.
	 */
	protected void onSaveInstanceState(Bundle outstate) {
		ArrayList<SavedTabState> tabStates = new ArrayList<>();
		// The prefix includes this activity's identity hash, and tab i's text goes to the prefix
		// followed by i.
		String textFiles = new File(getCacheDir(), "tab" + System.identityHashCode(this) + "_").getPath();
		int tabCount = tabs.size();
		for (int i = 0; i < tabCount; i++) {
			String title = ((CodeEditorPanel)tabs.get(i)).getTitleView().getText().toString();
			String content = ((CodeEditorPanel)tabs.get(i)).getEditor().getText().toString();
			String path = ((CodeEditorPanel)tabs.get(i)).getFilePath();
			long lastModified = ((CodeEditorPanel)tabs.get(i)).getPauseTime();
			try {
				Utils.writeFile(new File(textFiles + i), content);
				// A null content tells onCreate to read the text from the file instead.
				content = null;
			} catch (IOException e) {
			}
			tabStates.add(new SavedTabState(title, path, content, lastModified));
		}
		// The current index is saved so onCreate can switch back to the same tab.
		outstate.putInt("currTab", getCurrentIndex());
		outstate.putString("textFiles", textFiles);
		outstate.putParcelableArrayList("tabs", tabStates);
		super.onSaveInstanceState(outstate);
	}
}
