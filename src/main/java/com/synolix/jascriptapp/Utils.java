/*
 * Static Android helpers used across the app: dialogs and toasts, file copy, read and write,
 * permission checks, drawable builders, notifications, system-bar styling, and a single overlay
 * popup drawn through the WindowManager. The popup state is shared in static fields: every popup
 * overload removes the current popupView before adding its own, so at most one overlay is tracked
 * at a time. removePopup stops the timer, detaches the view and clears that state. showProgress
 * builds a text-and-bar layout and shows it through the View popup. updateProgress and
 * hideProgress then act on the static progressBar and progressLayout left by the last showProgress
 * call.
 */
package com.synolix.jascriptapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.synolix.jascriptapp.utils.Interval;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class Utils {
	
	/**
	 * Last toast made by toast(); it is cancelled before the next one is shown, so toasts replace
	 * each other instead of queueing.
	 */
	static Toast toast = null;
	/**
	 * Timer started by the text popup when it gets a nonzero time; each new popup and removePopup
	 * call stop on it.
	 */
	static Interval interval;
	static TextView popupText;
	/**
	 * Set by every popup call and cleared by removePopup; removePopup only detaches a view while
	 * this is non-null.
	 */
	static WindowManager windowManager;
	/**
	 * Holds the engine made by the latest speak call; each call overwrites it.
	 */
	static TextToSpeech tts;
	
	//new popup
	private static View popupView;
	/**
	 * Container of the latest progress popup; hideProgress compares it by identity with popupView.
	 */
	private static LinearLayout progressLayout;
	/**
	 * Set by showProgress and not cleared by removePopup, so updateProgress still finds it after
	 * the popup is gone.
	 */
	static ProgressBar progressBar;
	private static TextView progressText;
	
	/**
	 * The dialog can be dismissed with back or an outside tap; the title is set on the built
	 * dialog rather than on the builder.
	 */
	public static void alert(Context context, String text, String title) {
		AlertDialog.Builder builder = 
				new AlertDialog.Builder(context)
				.setCancelable(true)
				.setMessage(text);
		AlertDialog dialog = builder.create();
		dialog.setTitle(title);
		dialog.show();
	}
	
	/**
	 * Below API 23 permissions are granted at install time, so true is returned without asking the
	 * system.
	 */
	public static boolean checkPermission(Context context, String permission){
		if (getApiLevel() >= 23) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
	
	// Deletes a file or folder and everything below it
	public static void deleteTree(File file) {
		// listFiles returns null for a plain file or an unreadable folder, which ends the
		// recursion; children go first because a folder that still has entries can't be deleted.
		File[] files = file.listFiles();
		if (files != null) for (File child : files) deleteTree(child);
		file.delete();
	}
	
	/**
	 * Both streams close through try-with-resources even when read or write throws; destFile is
	 * overwritten, not appended to.
	 */
	public static void copyFile(File srcFile, File destFile) throws IOException {
		try (InputStream oInStream = new FileInputStream(srcFile);
		     OutputStream oOutStream = new FileOutputStream(destFile)) {
            byte[] oBytes = new byte[1024 * 10];
            int nLength;
            while ((nLength = oInStream.read(oBytes)) > 0)
            {
                oOutStream.write(oBytes, 0, nLength);
            }

            oOutStream.flush();
        }
	} 
	
	/**
	 * Copies until end of stream but neither flushes nor closes, so the caller owns both streams
	 * and must close them.
	 */
	public static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[2048];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	/**
	 * Recurses through the tree, creating missing folders on the way; a file that fails to copy is
	 * logged and skipped, and its siblings are still copied.
	 */
	public static void copyFolder(File src, File dest) {
		InputStream is = null;
		OutputStream os = null;
    	if (src.isDirectory()) {
	        if (!dest.exists()) {
	            dest.mkdirs();
	        }
	        String files[] = src.list();
	        for (int i=0; i<files.length; i++) {
	            String file = files[i];
	            File srcFile = new File(src, file);
	            File destFile = new File(dest, file);
	            copyFolder(srcFile, destFile);
	        }
    	} else {
		    // Same 10 KB buffer loop as copyFile; the finally block closes whichever streams were
		    // opened.
		    try {
		        is = new FileInputStream(src);
		        os = new FileOutputStream(dest);

		        byte[] oBytes = new byte[1024 * 10];
		        int nLength;
		        while ((nLength = is.read(oBytes)) > 0)
		        {
		           os.write(oBytes, 0, nLength);
		        }
		        os.flush();
		    } catch (Exception e) {
		    	Log.e("Copy Folder Error", e.toString());
			} finally {
		        try {
		            if (is != null) {
		                is.close();
		            }
		            if (os != null) {
		                os.close();
		            }
		        } catch (IOException e) { }
		    }
    	}
	}
	
	public static byte[] fileToBytes(File file) throws IOException {
		// The buffer is sized from the file length cast to int, and a single read call is made
		// into it.
		byte b[] = new byte[(int) file.length()];
		FileInputStream fis = new FileInputStream(file);
		fis.read(b);
		fis.close();
		return b;
	}
	
	/**
	 * Get screen ActionBar height
	 * @param context
	 * @return int height in pixels
	 */
	public static int getActionBarHeight(Context context) {
	    int actionBarHeight = 0;
	    TypedValue tv = new TypedValue();
	    // Returns 0 when the theme has no actionBarSize; otherwise the dimension is scaled by
	    // display metrics, e.g. 48dp at density 2.0 gives 96 px.
	    if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
	        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
	    return actionBarHeight;
	}
	
	public static int getApiLevel(){
		return Build.VERSION.SDK_INT;
	}
	
	public static String getClipboardText(Context context){
		ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence clipText = clipboard.getText();
		// getText yields null when the clipboard is empty, and null is passed through rather than
		// an empty string.
		return clipText == null ? null : clipText.toString();
	}
	
	public static int getDisplayHeight(Context context){
		// The context must be an Activity or the cast throws ClassCastException; the same holds
		// for getDisplayWidth.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}
	
	public static int getDisplayWidth(Context context){
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}
	
	public static PaintDrawable getPaintDrawable(int color, int radius){
		PaintDrawable pDrawable = new PaintDrawable(color);
		// The radius is in pixels and applies to all four corners.
		pDrawable.setCornerRadius(radius);
		return pDrawable;
	}
	
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public static RippleDrawable getRippleDrawable(int backgroundColor, int rippleColor, int radius){
		// ColorStateList returns the colour of the first spec that matches: pressed gives
		// rippleColor, and any unpressed state gives backgroundColor.
		int[][] rState = new int[][] {
			    new int[] {android.R.attr.state_pressed},  // pressed
			    new int[] {-android.R.attr.state_pressed}  // default
			};
		int[] rColor = new int[] {
			    rippleColor,
			    backgroundColor
			};
		ColorStateList csl = new ColorStateList(rState, rColor);
		PaintDrawable pDrawable = new PaintDrawable(backgroundColor);
		pDrawable.setCornerRadius(radius);
		// With a null mask the ripple is clipped to the rounded PaintDrawable content.
		RippleDrawable rDrawable = new RippleDrawable(csl, pDrawable, null);
		return rDrawable;
	}
	
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public static RippleDrawable getRippleDrawable(int backgroundColor, int rippleColor, float[] radius){
		int[][] rState = new int[][] {
			    new int[] {android.R.attr.state_pressed},  // pressed
			    new int[] {-android.R.attr.state_pressed}  // default
			};
		int[] rColor = new int[] {
			    rippleColor,
			    backgroundColor
			};
		ColorStateList csl = new ColorStateList(rState, rColor);
		PaintDrawable pDrawable = new PaintDrawable(backgroundColor);
		// setCornerRadii takes eight values, x/y pairs for top-left, top-right, bottom-right and
		// bottom-left.
		pDrawable.setCornerRadii(radius);
		RippleDrawable rDrawable = new RippleDrawable(csl, pDrawable, null);
		return rDrawable;
	}
	
	/**
	 * Both arguments are colours. Because a state set is either pressed or not, one of the two
	 * entries always matches; the first match wins.
	 */
	public static StateListDrawable getStatelistDrawable(int drawable, int rippleDrawable){
		ColorDrawable drawable_1 = new ColorDrawable(drawable);
		ColorDrawable drawable_2 = new ColorDrawable(rippleDrawable);
		int[] state_1 = new int[] {-android.R.attr.state_pressed};
		int[] state_2 = new int[] {android.R.attr.state_pressed};
		StateListDrawable slDrawable = new StateListDrawable();
		slDrawable.addState(state_1, drawable_1);
		slDrawable.addState(state_2, drawable_2);
		return slDrawable;
	}
	
	public static StateListDrawable getStatelistDrawable(Drawable drawable, Drawable rippleDrawable){
		int[] state_1 = new int[] {-android.R.attr.state_pressed};
		int[] state_2 = new int[] {android.R.attr.state_pressed};
		StateListDrawable slDrawable = new StateListDrawable();
		slDrawable.addState(state_1, drawable);
		slDrawable.addState(state_2, rippleDrawable);
		return slDrawable;
	}
	
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the framework dimen by name; getIdentifier returns 0 when it is absent, which
		// leaves the result at 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	public static void hideProgress(){
		// The identity check means a progress popup that another popup already replaced is left
		// alone.
		if(progressBar != null && popupView == progressLayout){
			removePopup();
		}
	}
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected();
	}
	
	public static boolean moveFile(File src, File dest){
		// renameTo reports failure with false rather than throwing, and it does not copy the data
		// when a rename is impossible.
		return src.renameTo(dest);
	}
	
	public static void notify(Context context, String title, String message, Intent intent, int id){
		NotificationManager m_notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id is the request code, so each notification keeps its own PendingIntent
		// and its own extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Posting again with the same id replaces the notification in place; setAutoCancel removes
		// it when tapped.
		@SuppressWarnings("deprecation")
		Notification mNotification = new Notification.Builder(context)
		.setContentTitle(title)
		.setContentText(message)
		.setAutoCancel(true)
		.setTicker(message)
		.setSmallIcon(R.drawable.icon)
		.setContentIntent(pendingIntent)
		.build();
		
		m_notificationManager.notify(id, mNotification);
	}
	
	/**
	 * Same as the other notify but with a large icon decoded from iconPath; setOnlyAlertOnce keeps
	 * repeat posts under the same id silent.
	 */
	public static void notify(Context context, String title, String message, Intent intent, String iconPath, int id){
		NotificationManager m_notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		@SuppressWarnings("deprecation")
		Notification mNotification = new Notification.Builder(context)
		.setContentTitle(title)
		.setContentText(message)
		.setOnlyAlertOnce(true)
		.setAutoCancel(true)
		.setTicker(message)
		.setSmallIcon(R.drawable.icon)
		.setLargeIcon(BitmapFactory.decodeFile(iconPath))
		.setContentIntent(pendingIntent)
		.build();
		
		m_notificationManager.notify(id, mNotification);
	}
	
	/**
	 * Calculate Percentage value
	 * @param percentage
	 * @param originalValue
	 * @return pcValue
	 */
	public static float pcValue(float percentage, float originalValue){
		// The percentage is divided by 100 in float arithmetic first, e.g. 25 of 200 gives 0.25 ×
		// 200 = 50.
		float pcValue = ((percentage / 100) * originalValue);
		return pcValue;
	}
	
	/**
	 * Inflates the custom popup layout and hides its image; duration stays at the Toast default.
	 */
	public static Toast popup(Context context, String message){
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view_layout = inflater.inflate(R.layout.popup, null);
		TextView text = (TextView) view_layout.findViewById(R.id.toastText);
		text.setText(message);
		ImageView image = (ImageView) view_layout.findViewById(R.id.toastImage);
		image.setVisibility(View.GONE);
		toast.setView(view_layout);
		toast.show();
		return toast;
	}
	
	/**
	 * length goes to setDuration, so it takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static Toast popup(Context context, String message, int length){
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view_layout = inflater.inflate(R.layout.popup, null);
		TextView text = (TextView) view_layout.findViewById(R.id.toastText);
		text.setText(message);
		ImageView image = (ImageView) view_layout.findViewById(R.id.toastImage);
		image.setVisibility(View.GONE);
		toast.setView(view_layout);
		toast.setDuration(length);
		toast.show();
		return toast;
	}
	
	public static Toast popup(Context context, String message, Uri imageUri, int backgroundColor){
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view_layout = inflater.inflate(R.layout.popup, null);
		// -1 means keep the layout's background; because Color.WHITE is also -1, opaque white
		// can't be chosen through this argument.
		if(backgroundColor != -1){
			view_layout.setBackgroundColor(backgroundColor);
		}
		TextView text = (TextView) view_layout.findViewById(R.id.toastText);
		text.setText(message);
		// With a null uri the image view keeps whatever the layout gives it.
		if(imageUri != null){
			ImageView image = (ImageView) view_layout.findViewById(R.id.toastImage);
			image.setImageURI(imageUri);
		}
		toast.setView(view_layout);
		toast.show();
		return toast;
	}
	
	/**
	 * Shows an arbitrary view as the overlay. The interval is stopped but not nulled, so
	 * removePopup will call stop on it again.
	 */
	public static void popup(Activity context, View layout, boolean fullscreen){
		windowManager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
		
		if(interval != null){
			interval.stop();
		}
		
		// removeView throws IllegalArgumentException when the view is no longer attached; that
		// case is ignored so the new popup still shows.
		try{
			if(popupView != null){
				windowManager.removeView(popupView);
		    }
		}catch (IllegalArgumentException e) {
			
		}
		
		popupView = layout;
  		
  		// These LinearLayout params sit on the view itself; the window's size and placement come
  		// from the WindowManager params below.
  		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
  		popupView.setLayoutParams(textParams);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
		    WindowManager.LayoutParams.MATCH_PARENT,
		    WindowManager.LayoutParams.WRAP_CONTENT,
		    WindowManager.LayoutParams.TYPE_APPLICATION,
		    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
		    PixelFormat.TRANSPARENT
		);
		params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		if(fullscreen){
			// Assigning rather than OR-ing drops the touch and focus flags, so a fullscreen popup
			// takes input itself.
			params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		
		try{
	  		// On failure popupView still references the layout, so a later removePopup will try to
	  		// detach it and ignore the error.
	  		windowManager.addView(popupView, params);
	  	}catch(Exception e){
	  		toast(context, "Unable to show popup");
	  		e.printStackTrace();
	  	}
	}
	
	/**
	 * Builds a TextView popup. The padding of 15 and the elevation of 5 are raw pixel values, not
	 * dp.
	 */
	public static void popup(Activity context, String text, int color, int bgColor, int time){
		windowManager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
		
		if(interval != null){
			interval.stop();
		}
		
		try{
			// The previous popupView is removed here, whichever overload added it.
			if(popupView != null){
				windowManager.removeView(popupView);
		    }
		}catch (IllegalArgumentException e) {
			
		}
		popupText = new TextView(context);
  		popupText.setText(text);
  		popupText.setTextColor(color);
  		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
  			popupText.setElevation(5);
  		}
  		popupText.setBackgroundColor(bgColor);
  		popupText.setPadding(15, 15, 15, 15);

  		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
  		popupText.setLayoutParams(textParams);
  		popupView = popupText;

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
		    WindowManager.LayoutParams.MATCH_PARENT,
		    WindowManager.LayoutParams.WRAP_CONTENT,
		    WindowManager.LayoutParams.TYPE_APPLICATION,
		    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
		    PixelFormat.TRANSPARENT
		);
		params.gravity = Gravity.LEFT | Gravity.BOTTOM;
		
		try{
	  		windowManager.addView(popupText, params);
	  	}catch(Exception e){
	  		// Falls back to a toast with the same text when the overlay can't be added.
	  		toast(context, text);
	  		e.printStackTrace();
	  	}
		
		// With time 0 no timer is started, and the popup stays until removePopup or the next
		// popup.
		if(time != 0){
			interval = new Interval(time, time);
			interval.setIntervalListener(new IntervalActivityListener(context));
		}
	}
	
	/**
	 * Unlike popup, the layout's image view is left visible with its default content.
	 */
	public static Toast popup2(Context context, String message){
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view_layout = inflater.inflate(R.layout.popup, null);
		TextView text = (TextView) view_layout.findViewById(R.id.toastText);
		text.setText(message);
		toast.setView(view_layout);
		toast.show();
		return toast;
	}
	
	public static String readAssetFile(Context context, String filename) throws IOException {
	    final StringBuilder buf = new StringBuilder();
	    InputStream json = context.getAssets().open(filename);
	    BufferedReader in =
	        new BufferedReader(new InputStreamReader(json, "UTF-8"));
	    String str;

	    // readLine strips line terminators and each line is re-appended with "\n", so "a\r\nb"
	    // becomes "a\nb\n".
	    while ((str=in.readLine()) != null) {
	        buf.append(str).append("\n");
	    }

	    in.close();
	    return buf.toString();
	}
	
	public static String readFile(File file) throws IOException {
		byte b[] = new byte[(int) file.length()];
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
		bis.read(b);
		bis.close();
		// Decodes the bytes as UTF-8, matching what writeFile produces on Android's default
		// charset.
		return new String(b, Charset.forName("utf-8"));
	}
	
	@SuppressWarnings("deprecation")
	public static void removePopup(){
		try{
			if(interval != null){
				interval.stop();
				interval = null;
			}
			if(windowManager != null){
				if(popupView != null){
					windowManager.removeView(popupView);
				}
			}
			windowManager = null;
		}catch(IllegalArgumentException e){
			
		}catch(Throwable e){
			
		}
		popupView = null;
	}
	
	/**
	 * Returns false when a request was issued, with request code 1; the outcome then arrives in
	 * the activity's permission-result callback.
	 */
	public static boolean requestPermission(Activity context, String permission){
		if(!checkPermission(context, permission)){
			context.requestPermissions(new String[] {permission}, 1);
			return false;
		}
		return true;
	}
	
	/**
	 * The array must be non-empty on API 23 and above. Whether to ask depends on its first entry;
	 * when asking, the whole array is requested under code 1.
	 */
	public static boolean requestPermissions(Activity context, String[] permission){
		if (getApiLevel() >= 23) {
			if (!checkPermission(context, permission[0])) {
				context.requestPermissions(permission, 1);
				return false;
			}
		}
		return true;
	}
	
	public static void setActionBarBackgroundColor(Activity activity, int color){
		// The activity must have an action bar, or getActionBar returns null and this throws.
		activity.getActionBar().setBackgroundDrawable(new ColorDrawable(color));
	}
	
	public static void setClipboardText(Context context, CharSequence text){
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "clip" is the user-visible label of the plain-text clip.
        ClipData clip = ClipData.newPlainText("clip", text);
        clipboard.setPrimaryClip(clip);
	}
	
	/**
	 * Below Lollipop this does nothing.
	 */
	public static void setNavigationBarBackgroundColor(Activity context, int color){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			context.getWindow().setNavigationBarColor(color);
		}
	}
	
	public static void setStatusBarBackgroundColor(Activity context, int color){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// The translucent flag must be cleared and system-bar drawing enabled, or
			// setStatusBarColor has no visible effect.
			context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			context.getWindow().setStatusBarColor(color);
		}
	}
	
	public static void setTaskDescription(Activity context, String label, Bitmap icon, int color){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// Sets the label, icon and header colour shown for this task in the recents screen.
			ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(label, icon, color);
			context.setTaskDescription(td);
		}
	}
	
	/**
	 * Max 0 with white text on black; the bar stays indeterminate until updateProgress is called.
	 */
	public static void showProgress(Activity context, String message){
		showProgress(context, message, 0, Color.WHITE, Color.BLACK);
	}
	
	public static void showProgress(Activity context, String message, int max){
		showProgress(context, message, max, Color.WHITE, Color.BLACK);
	}
	
	public static void showProgress(Activity context, String message, int max, int textColor, int backgroundColor){
		showProgress(context, message, max, textColor, backgroundColor, false);
	}
	
	/**
	 * Rebuilds the layout, text and bar on every call and replaces the static references. The
	 * previous progress popup is removed by the popup call at the end.
	 */
	public static void showProgress(Activity context, String message, int max, int textColor, int backgroundColor, boolean fullscreen){
		
		progressLayout = new LinearLayout(context);
		progressLayout.setBackgroundColor(backgroundColor);
		progressLayout.setPadding(15, 10, 15, 10);
		progressLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		progressLayout.setLayoutParams(layoutParams);
		
		progressText = new TextView(context);
		progressText.setTextColor(textColor);
		progressText.setText(message);
		progressText.setPadding(8, 8, 8, 8);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
		progressText.setLayoutParams(textParams);
		progressLayout.addView(progressText);
		
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Both the determinate and indeterminate drawables are tinted, so the bar keeps the text
		// colour when updateProgress switches modes.
		progressBar.getProgressDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
		progressBar.getIndeterminateDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
		progressBar.setPadding(8, 8, 8, 8);
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
		progressBar.setLayoutParams(barParams);
		progressBar.setMax(max);
		progressBar.setIndeterminate(true);
		progressLayout.addView(progressBar);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			progressLayout.setElevation(5);
  		}
		
		popup(context, progressLayout, fullscreen);
		
	}
	
	public static void speak(Context context, String text){
		// The text goes to the init listener; a new engine is created on every call.
		tts = new TextToSpeech(context, new TtsInitListener(text));
	}
	
	public static void toast(Context context, String message){
		if(toast != null){
			toast.cancel();
		}
		// The application context is used so the toast does not keep the calling activity alive.
		toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.show();
	}
	
	public static void toast(Context context, String message, int length){
		if(toast != null){
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), message, length);
		toast.show();
	}
	
	/**
	 * Not stored in the toast field, so these are not cancelled by toast() and can queue.
	 */
	public static void toast2(Context context, String text){
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}
	
	public static void updateProgress(int value){
		if(progressBar != null){
			progressBar.setIndeterminate(false);
			progressBar.setProgress(value);
			// The popup closes only when value exceeds max, e.g. with max 100 a value of 100 keeps
			// it open and 101 removes it.
			if(value > progressBar.getMax()){
				removePopup();
			}
		}
	}
	
	/**
	 * Same as updateProgress(int), but it also replaces the message text; progressText is assumed
	 * set whenever progressBar is.
	 */
	public static void updateProgress(String message, int value){
		if(progressBar != null){
			progressText.setText(message);
			progressBar.setIndeterminate(false);
			progressBar.setProgress(value);
			if(value > progressBar.getMax()){
				removePopup();
			}
		}
	}
	
	public static void vibrate(Context context, long millis){
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Needs the VIBRATE permission; millis is the duration of a single pulse.
		v.vibrate(millis);
	}
	
	public static void writeFile(File file, String data) throws IOException {
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		// getBytes uses the platform default charset, UTF-8 on Android, and the file is truncated
		// before writing.
		bos.write(data.getBytes());
		bos.flush();
		bos.close();
	}
	
	/**
	 * The bytes are written unchanged, replacing any existing content.
	 */
	public static void writeFile(File file, byte[] data) throws IOException {
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		bos.write(data);
		bos.flush();
		bos.close();
	}
	
}
