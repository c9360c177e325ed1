/*
 * Shows a snapshot of the device log in a read-only, line-numbered editor, colouring each line by
 * its priority letter and keeping only lines that match filterLevel. onCreate applies the light or
 * dark theme, wires the title bar, starts a banner ad for users without an ad-free or full-unlock
 * purchase, and finally calls loadLogcat. showFilterDialog lists the level names and hands the
 * choice to LogCatLevelListener. clearLogcat asks the system to empty the log buffer.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class LogCat extends Activity {

	private EditText logEditor;
	/**
	 * 0 keeps every line, 1 error, 2 warning, 3 information, 4 debug, 5 verbose and 6 lines with
	 * none of those letters; these numbers match the positions of the labels in showFilterDialog.
	 */
	int filterLevel;
	LinearLayout contentLayout;
	private BillingManager premiumStatus;

	final void showFilterDialog() {
		// The order here has to stay in step with the level numbers tested in loadLogcat.
		String[] filterItems = { "All", "Error", "Warning", "Information", "Debug", "Verbose", "Others" };
		AlertDialog.Builder filterDialog = new AlertDialog.Builder(this);
		filterDialog.setItems(filterItems, new LogCatLevelListener(this)).setTitle("Select");
		AlertDialog a = filterDialog.create();
		a.show();
	}

	/**
	 * Runs "logcat -d", which prints the current buffer and exits, reads it line by line, and
	 * builds an HTML string that replaces the editor text in one call.
	 */
	public void loadLogcat() {
		Process process = null;
		BufferedReader bufferedReader = null;
		try {
			String command = "logcat -d";
			process = Runtime.getRuntime().exec(command);
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			StringBuilder log = new StringBuilder();
			while ((line = bufferedReader.readLine()) != null) {
				// The priority is found by searching for a single letter between spaces, tested in
				// the order E, W, D, V, I, so a line holding more than one such token is filed
				// under the first match. For example, a line with " W " while filterLevel is 2 is
				// added in #c4566b, and the same line is dropped when filterLevel is 3.
				if (line.indexOf(" E ") != -1) {
					if (filterLevel == 1 || filterLevel == 0) {
						log.append("<font color='red'>" + line + "</font><br/><br/>");
					}
				} else if (line.indexOf(" W ") != -1) {
					if (filterLevel == 2 || filterLevel == 0) {
						log.append("<font color='#c4566b'>" + line + "</font><br/><br/>");
					}
				} else if (line.indexOf(" D ") != -1) {
					if (filterLevel == 4 || filterLevel == 0) {
						log.append("<font color='#34ab56'>" + line + "</font><br/><br/>");
					}
				} else if (line.indexOf(" V ") != -1) {
					if (filterLevel == 5 || filterLevel == 0) {
						log.append("<font color='#345bb6'>" + line + "</font><br/><br/>");
					}
				} else if (line.indexOf(" I ") != -1) {
					if (filterLevel == 3 || filterLevel == 0) {
						// Information lines and unmatched lines are added without a colour tag, so
						// they use the editor's text colour.
						log.append(line + "<br/><br/>");
					}
				} else {
					if (filterLevel == 6 || filterLevel == 0) log.append(line + "<br/><br/>");
				}
			}
			logEditor.setText(Html.fromHtml(log.toString()));
		} catch (IOException e) {
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {}
			}
			if (process != null) process.destroy();
		}
	}

	/**
	 * Starts "logcat -c" and returns without waiting for it to finish, so a loadLogcat run
	 * straight after may still see old lines.
	 */
	public void clearLogcat() {
		try {
			@SuppressWarnings("unused")
			Process process = new ProcessBuilder().command("logcat", "-c").redirectErrorStream(true).start();
		} catch (IOException e) {
			Log.e("Log Clear Error", e.toString());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		ThemeSettings ts = new ThemeSettings(this);
		SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		boolean b = sp.getBoolean("apptheme", false);
		// Theme and status bar colour are set before super.onCreate so the window starts with
		// them.
		if (!b) {
			setTheme(R.style.ThemeTheme2);
			Utils.setStatusBarBackgroundColor(this, ts.getThemeColor());
		} else {
			setTheme(R.style.ThemeTheme2Dark);
			Utils.setStatusBarBackgroundColor(this, getResources().getColor(R.color.darkModeColor2));
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.darkModeColor));
		}
		super.onCreate(savedInstanceState);
		premiumStatus = new BillingManager(this);
		setContentView(R.layout.logcat_layout);
		if (!b) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription("Logcat", BitmapFactory.decodeResource(getResources(), R.drawable.jlogo2), getResources().getColor(ts.getThemeColorRes()));
				setTaskDescription(taskDesc);
			}

		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription("Logcat", BitmapFactory.decodeResource(getResources(), R.drawable.jlogo2), getResources().getColor(R.color.darkModeColor));
				setTaskDescription(taskDesc);
			}

		}
		contentLayout = (LinearLayout) findViewById(R.id.scrollview);
		NumEditText linenum = (NumEditText) findViewById(R.id.lineserror);

		// Drawing is enabled on the number view so its line numbers are painted; the editor is
		// made selectable but shows no cursor, making the log copyable but read-only in practice.
		linenum.setWillNotDraw(false);
		linenum.setLineNumbersHidden(false);

		linenum.collapseToScroll();
		logEditor = linenum.getEditor();

		logEditor.setCursorVisible(false);

		logEditor.setOnClickListener(null);
		logEditor.setTextIsSelectable(true);

		LinearLayout lb2;
		lb2 = (LinearLayout) findViewById(R.id.insetLayout);
		TitleBarView tbv = new TitleBarView(this, "LogCat", 0, lb2);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			tbv.getIcon().setBackground(getResources().getDrawable(R.drawable.item_background_holo_light_overlay));
			tbv.getMenuIcon().setBackground(getResources().getDrawable(R.drawable.item_background_holo_light_overlay));
		}

		Paint paint = linenum.getLinePaint();

		paint.setStyle(Paint.Style.FILL);

		paint.setStrokeWidth(0);

		linenum.setLineOffset(6);
		if (b) {
			logEditor.setTextColor(Color.WHITE);
			logEditor.setBackgroundColor(Color.BLACK);
			((View)linenum.getParent().getParent().getParent()).setBackgroundColor(Color.BLACK);
			linenum.setNumColor(Color.WHITE);
			paint.setColor(Color.WHITE);
			tbv.getContainer().setBackgroundResource(R.color.darkModeColor);
		} else {
			logEditor.setTextColor(Color.BLACK);
			logEditor.setBackgroundColor(Color.WHITE);
			((View)linenum.getParent().getParent().getParent()).setBackgroundColor(Color.WHITE);
			linenum.setNumColor(Color.BLACK);
			paint.setColor(Color.BLACK);
			tbv.getContainer().setBackgroundResource(ts.getThemeColorRes());
		}
		// This overrides the black or white set just above, so the line paint is transparent in
		// both themes.
		paint.setColor(Color.TRANSPARENT);

		tbv.getIcon().setOnClickListener(new LogCatCloseListener(this));

		tbv.getMenuIcon().setOnClickListener(new LogCatMenuClickListener(this));

		logEditor.setTextSize(12);
		// The numbers are drawn 2 px smaller than 12 sp converted to pixels, so they sit slightly
		// below the 12 sp log text.
		linenum.setNumTextSize(Dimens.spToPx(12, this) - 2);
		if (ts.getThemeColor() == Color.WHITE && !b) {
			tbv.getTitle().setTextColor(Color.BLACK);
			tbv.getIcon().setColorFilter(Color.BLACK);
			tbv.getMenuIcon().setColorFilter(Color.BLACK);
			Dimens.setLightStatusBar(getWindow().getDecorView());
		}
		lb2.requestFocus();
		// Ads load only when none of the four ad-free or full-unlock flags is set.
		if (!premiumStatus.isAdFree() && !premiumStatus.isFullUnlock() && !premiumStatus.isFullUnlockTwo() && !premiumStatus.isAdFreeTwo()) {
			{
				if (Utils.isNetworkAvailable(this)) {
					// The 510 px bottom padding keeps log text clear of the banner, and it is
					// added only when a network is available.
					contentLayout.setPadding(0, 0, 0, 510);
				}

				MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

				AdView adMobView = (AdView)findViewById(R.id.adView);

				AdRequest adRequest = Dimens.createAdRequest();
				adMobView.loadAd(adRequest);
				adMobView.setAdListener(new LogCatAdListener(this, adMobView));
			}
		}

		// The log is read last, after the editor has been found and styled.
		loadLogcat();
	}

	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.bottom_out_anim, R.anim.end_anim);
		super.onPause();
	}
}
