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

	/**
	 * A System.out line as its timestamp and message, or null for any other line. The timestamp
	 * runs from the first space up to three characters past the first '.', so the leading space is
	 * kept. The offset 10 stops one short of "System.out:" (11 characters), so the ':' stays and
	 * separates the time from the message.
	 */
	static String timedMessage(String line) {
		int space = line.indexOf(" ");
		int dot = line.indexOf(".");
		if(line.indexOf("System.out:")==-1 || space==-1 || dot==-1 || space>dot+4 || dot+4>line.length())
			return null;
		return line.substring(space,dot+4)+line.substring(line.indexOf("System.out:")+10);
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
				String timed = timedMessage(line);
				if(timed != null)
					log=timed+"\n"+log;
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
