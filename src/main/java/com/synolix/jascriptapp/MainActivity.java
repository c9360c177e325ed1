/*
 * Launch screen: applies the light or dark theme, styles the title and load button, and then takes
 * one of two paths keyed on whether "app__start_" is present in preferences. On a later launch it
 * hides the controls and hands off through a JASHandler message sent after 600 ms. On the first
 * launch it shows the welcome text, copies the bundled sample files into the app folder and
 * records the key. When "randomtheme" is on, it stores a randomly chosen colour theme name on
 * every launch.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.jascriptapp.utils.JASHandler;

import java.io.File;
import java.io.IOException;

public final class MainActivity extends Activity {
	/**
	 * The message is the full text of the "welcome.txt" asset; a read failure throws before any
	 * dialog is built.
	 */
	private void showWelcomeDialog() throws IOException {
		new AlertDialog.Builder(this).setMessage(Utils.readAssetFile(this, "welcome.txt")).setPositiveButton("Ok", new DialogDismissListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		boolean theme = sp.getBoolean("apptheme", false);
		if (!theme) {
			setTheme(R.style.AppTheme);
		} else {
			setTheme(R.style.AppThemeDark);
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.darkModeColor));
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);

		LinearLayout layout = (LinearLayout) findViewById(R.id.details);

		TextView t = (TextView) findViewById(R.id.main_title_index);
		t.setOnClickListener(new MainActivityNoOpListener(this));

		Button loadButton = (Button) findViewById(R.id.loadbutton);
		loadButton.setOnClickListener(new MainActivityHomeListener(this));

		if (theme) {
			PaintDrawable pd = new PaintDrawable(Color.parseColor("#111111"));
			pd.setCornerRadius(15);
			loadButton.setBackground(pd);
			t.setTextColor(Color.parseColor("#eeeeee"));
		} else {
			PaintDrawable pd = new PaintDrawable(getResources().getColor(R.color.toolbarbackgroundcolor));
			pd.setCornerRadius(16);
			loadButton.setBackground(pd);

		}
		// Only the presence of the key is checked, not its value, so writing any value to it skips
		// the first-run path.
		if (sp.contains("app__start_")) {
			t.setVisibility(View.GONE);
			loadButton.setVisibility(View.GONE);
			JASHandler handler = new JASHandler();
			handler.handleMessage(new MainActivityHomeHandler(this));
			// Message 1 is delivered 600 ms later, leaving the splash layout on screen for that
			// time.
			handler.sendEmptyMessageDelayed(1, 600);
		} else {
			try {
				showWelcomeDialog();
			} catch (IOException e) {}
			// First-run setup: every file in the "samples" asset folder is copied into
			// ".basicsamples" under the app path; an IOException stops the remaining copies
			// silently.
			File samples = new File(Globals.getAppPath(this), ".basicsamples");
			samples.mkdirs();
			try {
				for (String name : getAssets().list("samples")) {
					Dimens.copyAsset(this, "samples/" + name, new File(samples, name).getPath());
				}
			} catch (IOException e) {}

			// Saved only after the copy, so a launch that ends before this line repeats the
			// first-run steps.
			sp.edit().putBoolean("app__start_", true).commit();
		}

		if (sp.getBoolean("randomtheme", false)) {
			String[] themes = new String[] {
				"actionBar", "color1", "color2", "color3", "color4", "color5",
				"color6", "color7", "color8", "color9", "color10", "color11",
				"color12", "color13", "color14", "color15", "color16"
			};
			// Math.random() is in [0, 1), so times 17 entries it lands in [0, 17) and the cast
			// truncates to 0..16; for example 0.5 gives 8.5, index 8, "color8".
			double randomNum = Math.random() * themes.length;
			sp.edit().putString("appthemes", themes[(int) randomNum]).commit();
		}
	}

	@Override
	protected void onResume() {
		// Sets the enter animation each time the activity comes to the front.
		overridePendingTransition(R.anim.right_in_anim, R.anim.start_anim);
		super.onResume();
	}
}
