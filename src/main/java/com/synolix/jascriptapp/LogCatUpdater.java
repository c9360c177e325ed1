package com.synolix.jascriptapp;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Streams logcat and mirrors System.out lines into logView; run it off the UI thread, since
 * readLine blocks.
 */
class LogCatUpdater implements Runnable {

	private final TextView logView;
	private final Activity activity;
	private String log;

	LogCatUpdater(Activity act, TextView txt) {
		activity = act;
		logView = txt;
	}

	@Override
	public void run() {
		log = "";
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("logcat");
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while((line = bufferedReader.readLine()) != null && !activity.isFinishing()) {
				// Newest System.out lines go on top, prefixed with their timestamp
				int space = line.indexOf(" ");
				int dot = line.indexOf(".");
				if(line.indexOf("System.out:")!=-1 && space!=-1 && dot!=-1 && space<=dot+4 && dot+4<=line.length())
					log=line.substring(line.indexOf(" "),line.indexOf(".")+4)+line.substring(line.indexOf("System.out:")+10)+"\n"+log;
				// The view is refreshed after every line read, whether it matched or not.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						logView.setText(log);
					}
				});
			}
		}
		catch(Exception e){
			Log.e("LogCatUpdater", "logcat reading stopped", e);
		}
		finally {
			if(process != null)
				process.destroy();
		}
	}

}
