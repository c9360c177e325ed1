/*
 * Runs a piece of JavaScript in an off-screen WebView and shows its output in a non-cancelable
 * dialog. onCreate chooses the script from the launching intent: shared text from the "EditTabs"
 * or "Plugins" source, or the contents of a file named by a "path" extra. Any other intent just
 * closes the activity.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class JSConsole extends Activity {
	String consoleText;

	/**
	 * The ampersand is replaced first so the entities added by the later steps are not escaped
	 * again, for example "a<b&c" becomes "a&lt;b&amp;c".
	 */
	public String escapeHtml(String str) {
		return str.replaceAll("\\&", "&amp;").replaceAll("\\>", "&gt;").replaceAll("\\<", "&lt;");
	}

	/**
	 * The script is wrapped in a script tag and loaded with the given base URL, so relative
	 * references inside it resolve against that file; the WebView itself is never put on screen,
	 * only the scroller holding the text view is. Close is the only way out of the dialog, and it
	 * receives the WebView.
	 */
	public void runScript(final String text, String url) {
		consoleText = "";
		WebView console = new WebView(this);
		ScrollView scroller = new ScrollView(this);
		scroller.setFillViewport(true);
		TextView consoleTextView = new TextView(this);
		consoleTextView.setSingleLine(false);
		consoleTextView.setPadding(20, 20, 20, 20);
		scroller.addView(consoleTextView);
		console.getSettings().setJavaScriptEnabled(true);

		console.loadDataWithBaseURL(url, "<script>" + text + "</script>", "text/html", "utf-8", null);

		console.setWebChromeClient(new ConsoleChromeClient(this, consoleTextView, scroller));

		new AlertDialog.Builder(this)
		.setView(scroller)
		.setTitle("JS Console").setCancelable(false).setPositiveButton("Close", new WebViewExitListener(this, console)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// On Android P and later, WebView data directories cannot be shared between processes, so
		// when this runs outside the main process a separate suffix is set, and that must happen
		// before any WebView is created.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !getPackageName().equals(Application.getProcessName())) {
			WebView.setDataDirectorySuffix("jsconsole");
		}
		Intent i = getIntent();
		Bundle b = i.getExtras();
		String action = i.getAction();
		String consoleString = i.getStringExtra(Intent.EXTRA_TEXT);
		// A send intent whose source extra is missing or not one of the two names skips the else
		// branch as well and ends at finish below.
		if (consoleString != null && action == Intent.ACTION_SEND) {
			String url = null;
			if (i.hasExtra("source")) {
				String source = i.getExtras().getString("source");
				if (source.equals("EditTabs") || source.equals("Plugins")) {
					if (i.hasExtra("url")) {
						url = i.getExtras().getString("url");
					}
					if (url == null) {
						runScript(consoleString, null);
						return;
					}
					runScript(consoleString, "file://" + url);
					return;
				}
			}
		} else if (i.hasExtra("path")) {
			File f = new File(b.getString("path"));
			String path = f.getPath();
			try {
				// The file path is both read for the script text and used as the base URL; a read
				// failure shows the exception text and closes the activity.
				runScript(Utils.readFile(new File(path)), "file://" + path);
				return;
			} catch (IOException e) {
				Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		}
		finish();
	}

}
