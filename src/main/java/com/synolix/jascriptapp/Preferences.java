package com.synolix.jascriptapp;

import android.app.ActionBar;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Settings hub, started by name from the home grid and the editor's menu. Its screen links to the
 * App, Editor and Javascript screens (APreferences, EPreferences, JPreferences), which are themed
 * and titled the same way.
 */
public final class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ThemeSettings theme = new ThemeSettings(this);
		boolean apptheme = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).getBoolean("apptheme", false);
		setTheme(apptheme ? R.style.Theme_Dark_Global : R.style.Theme_Light_Global);
		Utils.setActionBarBackgroundColor(this, theme.getColor2());

		LinearLayout layout = new LinearLayout(this);
		ActionBar bar = getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		TitleBarView tbview = new TitleBarView(this, "Settings", 0, layout);
		tbview.getContainer().setBackgroundResource(apptheme ? R.color.dark_theme : theme.getThemeRes());
		tbview.getContainer().setPadding(3, 3, 3, 3);
		tbview.getMenuIcon().setOnClickListener(new PreferencesHubMenuClickListener(this));
		tbview.getMenuIcon().setVisibility(View.INVISIBLE);
		tbview.getIcon().setOnClickListener(new PreferencesHubCloseListener(this));

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
