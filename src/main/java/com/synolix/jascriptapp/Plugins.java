/*
 * An Activity that hosts three panes from AppGridManager, ProjectBrowser and ScriptBrowser,
 * installs .jpk app archives after showing a dialog filled from the archive's manifest and icon,
 * and forwards script-launch intents to ScriptActivity. onCreate applies the theme from
 * preferences before super.onCreate, builds the panes with the second and third shifted right by
 * the display width, adds a banner ad unless BillingManager reports a purchase, and attaches swipe
 * listeners. onResume reloads the theme and exit-after-launch preferences each time the activity
 * returns. onKeyUp records when back was released so onPause can pick a fade transition, and it
 * uses activePane to let the current browser handle back navigation first.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class Plugins extends Activity
{
    /**
     * activePane is 1 or 2 when the second or third pane should get back presses; popupGravity,
     * popupOffset and popupDuration are passed unchanged to every Utils.popup call.
     */
    int activePane, popupGravity, popupOffset, popupDuration;
	private long backPressTime, pauseTime;
	float touchDownX = 0, touchDownY = 0, touchUpX = 0, touchUpY = 0;
	long tapStartTime = 0, tapEndTime = 0;
	RelativeLayout firstPane, secondPane, thirdPane;
	ProjectBrowser secondController;
	private ScriptBrowser thirdController;
	AppGridManager firstController;
	BillingManager resultHandler;
	boolean exitAfterLaunch;
	public Typeface iconTypeface;
	private String appsDirectoryPath;
	String installDirectory;
	int displayWidth, displayHeight;
	private Intent launchIntent;
	float gestureStartX, gestureStartY;
    public boolean floatingButtonEnabled;
	private InterstitialAd interstitialAd;

    /**
     * Concatenates the text of every file entry whose name ends in "Manifest.xml", normalising
     * line endings to '\n'. It returns "" when there is none. The zip is closed in finally even
     * when reading throws.
     */
    private String readManifestText(File file) throws IOException
	{
		ZipFile zipFile = new ZipFile(file);
		Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
		String result = "";
		try
		{
		// we will iterate over all the Zip Entries, only continuing for the Manifest
        while (zipFileEntries.hasMoreElements())
		{
            ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
            if(!entry.isDirectory())
			{
				if(new String(entry.getName()).endsWith("Manifest.xml"))
				{
					InputStream in = zipFile.getInputStream(entry);
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					String s;
					while((s=reader.readLine())!=null)
						result += s+"\n";
					reader.close();
					in.close();
				}
			}
		}
		}
		finally
		{
			zipFile.close();
		}
		return result;
	}

	/**
	 * Before API 21, and when no matching task is found, a new activity is started. Otherwise the
	 * first existing task of this app whose base intent carries the same "path" extra is reused.
	 * The intent must carry extras, because its "path" is read whenever a task has one.
	 */
	private void openAppOrFocusTask(Intent intent)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			boolean alreadyStarted = false;
			ActivityManager activityManager = (ActivityManager)
				getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
			for(ActivityManager.AppTask task : appTasks)
			{
				ActivityManager.RecentTaskInfo recentTaskInfo= task.getTaskInfo();
				if (recentTaskInfo.baseIntent.hasExtra("path"))
				{

					if(recentTaskInfo.baseIntent.getExtras().getString("path")
						.equals(intent.getExtras().getString("path")))
					{
						task.startActivity(this, recentTaskInfo.baseIntent,
							recentTaskInfo.baseIntent.getExtras());
						alreadyStarted = true;
						break;
					}
				}
			}
			if(!alreadyStarted)
				startActivity(intent);
		}
		else
			startActivity(intent);
	}

	/**
	 * Decodes every entry ending in "icon.png", so the last such entry wins. It returns null when
	 * none exists or decoding fails.
	 */
	private Bitmap readIcon(File file) throws IOException
	{
		ZipFile zipFile = new ZipFile(file);
		Enumeration<? extends ZipEntry> zipFileEntries = zipFile.entries();
		Bitmap iconBitmap = null;
		try
		{
		// we will iterate over all the Zip Entries, only continuing for the icon
		while (zipFileEntries.hasMoreElements())
		{
			ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
			if(!entry.isDirectory())
			{
				if(new String(entry.getName()).endsWith("icon.png"))
				{
					InputStream in = zipFile.getInputStream(entry);
					iconBitmap = BitmapFactory.decodeStream(in);
					in.close();
				}
			}
		}
		}
		finally
		{
			zipFile.close();
		}
		return iconBitmap;
	}

	/**
	 * Reads only the first zip entry and takes its first path segment as the app folder name:
	 * "MyApp/main.js" gives "MyApp", and "/MyApp/main.js" splits to ["", "MyApp", ...] and gives
	 * "MyApp". I/O errors are swallowed and leave "", which showInstallDialog rejects as an
	 * invalid app.
	 */
	private String readZipRootName(String path)
	{
        String folder_name = "";
        try
		{
			ZipInputStream stream  = new ZipInputStream(new FileInputStream(path));

			ZipEntry  z_entry  = null;
			try
			{
                if ((z_entry = stream.getNextEntry()) != null )
				{
                    folder_name = z_entry.getName().split("/")[0];
                    if(folder_name.length()==0)
						folder_name = z_entry.getName().split("/")[1];
                }
            }
			catch (IOException e)
			{}
			finally
			{
				try
				{
					stream.close();
				}
				catch (IOException e)
				{}
			}
        }
		catch (FileNotFoundException e)
		{}

        // "." and ".." are rejected so the name cannot point at the install directory or its
        // parent.
        if(folder_name.equals(".") || folder_name.equals(".."))
			folder_name = "";
        return folder_name;
    }

	/**
	 * The script path is copied into "path" because openAppOrFocusTask matches running tasks by
	 * that extra.
	 */
	private void launchScriptActivity()
	{
		launchIntent.setComponent(new ComponentName(this.getPackageName(), "com.synolix.jascriptapp.ScriptActivity"));
		launchIntent.putExtra("path", launchIntent.getExtras().getString("scriptPath"));
		openAppOrFocusTask(launchIntent);
	}

	/**
	 * Scales only the HSV value component: 0.4 leaves a colour at 40% of its brightness with the
	 * same hue and saturation.
	 */
	public int darkenColor(int baseColor, float value)
	{
		float[] hsvColor = new float[3];
		Color.colorToHSV(baseColor, hsvColor);
		hsvColor[2] *= value;
		int color = Color.HSVToColor(hsvColor);
		return color;
	}

	/**
	 * Flattens the XML into element name -> text. Text is stored under the most recently opened
	 * tag, later duplicates overwrite earlier ones, and nesting is lost. For "<Name>Foo</Name>"
	 * the map gets Name=Foo. Only text that is exactly "\n" is skipped, so other whitespace
	 * between tags can overwrite a value.
	 */
	public Map parseManifest(String fileText) throws IOException, XmlPullParserException
	{
		Map<String,String> result = new HashMap<String,String>();
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();

		xpp.setInput (new StringReader(fileText));
		int eventType = xpp.next();
		String currentName="";

		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				currentName=xpp.getName();
			}
			if(eventType == XmlPullParser.TEXT)
			{
				if(!xpp.getText().equals("\n"))
				{
					result.put(currentName, xpp.getText());
				}
			}
			eventType = xpp.next();
		}
		return result;
	}

	/**
	 * Does nothing unless an ad object exists and has finished loading.
	 */
	public void showInterstitial()
	{
		if (interstitialAd!= null && interstitialAd.isLoaded())
		{
			interstitialAd.show();

		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		// Billing results are handled before the default handling.
		resultHandler.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

 	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// All three panes recompute their grid columns for the new screen size.
		firstController.updateColumns();
		secondController.updateColumns();
		thirdController.updateColumns();
	}

    @Override
    protected void onCreate(Bundle icicle)
    {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		SharedPreferences preferences = 
			getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        boolean darkTheme = preferences.getBoolean("apptheme", false);
			floatingButtonEnabled = preferences.getBoolean("floatingbutton", true);
		popupGravity = -1;
		popupOffset = new ThemeSettings(this).getColor2();
		popupDuration = 3000;
		iconTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/icofont.ttf");
		// The theme must be set before super.onCreate so it applies to the window and the views
		// created afterwards.
		if(!darkTheme)
		{
			setTheme(R.style.BaseTheme);
		}
		else
		{
			 setTheme(R.style.BaseTheme_Dark);
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.dark_border));
			}
        super.onCreate(icicle);
		resultHandler = new BillingManager(this);
		// All apps are installed as folders under this hidden directory in private storage.
		appsDirectoryPath = getFilesDir().getAbsolutePath() + "/.apps";
		installDirectory = appsDirectoryPath;
		if(!new File(appsDirectoryPath).exists())
			new File(appsDirectoryPath).mkdir();
		launchIntent = getIntent();
		Uri path = launchIntent.getData();
		Uri path2 = (Uri) this.launchIntent.getParcelableExtra(Intent.EXTRA_STREAM);
		// A data URI is checked first; the EXTRA_STREAM URI is used only when there is none.
		// Either one opens the install dialog only if its path ends in ".jpk".
		if(path != null)
		{
			if(path.getPath().endsWith(".jpk"))
				showInstallDialog(path);
		}
		else if(path2!= null)
		{
			if(path2.getPath().endsWith(".jpk"))
				showInstallDialog(path2);
		}
		// A script-launch intent is forwarded to ScriptActivity and this activity is finished,
		// removing its task on API 21+.
		if(this.launchIntent.hasExtra("scriptPath"))
		{
			launchScriptActivity();
			if (Build.VERSION.SDK_INT >= 21)
			{
				finishAndRemoveTask();
			}
			else
				finish();
		}
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		displayHeight = getWindowManager().getDefaultDisplay().getHeight();
		FrameLayout rootLayout = new FrameLayout(this);
		firstController = new AppGridManager(this);
		firstController.setLaunchIntent(this.launchIntent);
		firstPane = (RelativeLayout) firstController.getRootView();
		secondController = new ProjectBrowser(this);
		secondController.setLaunchIntent(this.launchIntent);
		secondPane = (RelativeLayout) secondController.getRootView();
		secondPane.setBackgroundColor(Color.WHITE);
		// The second and third panes start one screen width to the right, off screen, for the
		// swipe listeners to slide in.
		secondPane.setTranslationX(displayWidth);
		thirdController = new ScriptBrowser(this);
		thirdController.setIntent(this.launchIntent);
		thirdPane = (RelativeLayout) thirdController.getRootView();
		thirdPane.setTranslationX(displayWidth);
		rootLayout.addView(firstPane);
		rootLayout.addView(secondPane);
		rootLayout.addView(thirdPane);
		//Add BannerAd
		if(!(resultHandler.isAdFree() ||
			resultHandler.isFullUnlock() ||
			resultHandler.isFullUnlockTwo() || resultHandler.isAdFreeTwo()))
		{
			// Bottom padding to leave room for the banner is added only when the network is
			// available.
			if (Utils.isNetworkAvailable(this) == true)
			{
				// leave room at the bottom for the banner ad
				firstPane.setPadding(0,0,0,Dimens.iconSizeForWidth(displayHeight));
				secondPane.setPadding(0,0,0,Dimens.iconSizeForWidth(displayHeight));
				thirdPane.setPadding(0,0,0,Dimens.iconSizeForWidth(displayHeight));
			}
			LinearLayout adLayout = new LinearLayout(this);
			adLayout.setLayoutParams(new LinearLayout.LayoutParams(-1,-1,0));
			adLayout.setGravity(Gravity.BOTTOM);
			String AppID = "ca-app-pub-0000000000000000~0000000000";
			MobileAds.initialize(this, AppID);
			final AdView adView = new AdView(this);
			FrameLayout.LayoutParams adLP = new FrameLayout.LayoutParams(-1, -2, 0);
			adView.setLayoutParams(adLP);
			String targetAdUnitID = "ca-app-pub-0000000000000000/0000000000";
			adView.setAdUnitId(targetAdUnitID);
			AdSize targetAdSize = AdSize.SMART_BANNER;
			adView.setAdSize(targetAdSize);
			AdRequest request = Dimens.createAdRequest();
			adView.loadAd(request);
			adView.setAdListener(new PluginsAdListener(this,adView));
			adLayout.addView(adView);
			// Added last, so it is drawn above the panes in the FrameLayout, and its bottom
			// gravity pins the banner to the bottom.
			rootLayout.addView(adLayout);
		}
		firstPane.setOnTouchListener(new PluginsLeftSwipeListener(this));
		secondPane.setOnTouchListener(new PluginsCenterSwipeListener(this));
		thirdPane.setOnTouchListener(new PluginsRightSwipeListener(this));
		
		setContentView(rootLayout);
	}

	public void showInstallDialog(Uri uri)
	{
		String path = uri.getPath();
		// The archive's root folder name serves as the dialog title and the install folder name,
		// and an empty name stops here.
		String title = readZipRootName(path);
		if(title.length()==0)
		{
			Utils.popup(this, "Invalid app", popupGravity, popupOffset, popupDuration);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View manifestView = LayoutInflater.from(this).inflate(R.layout.manifestview, (ViewGroup) null);
		builder.setView(manifestView);
		ImageView iconView = (ImageView) manifestView.findViewById(R.id.manifestviewImageView);
		TextView nameTextView = (TextView) manifestView.findViewById(R.id.manifestviewNameTextView);
		TextView versionTextView = (TextView) manifestView.findViewById(R.id.manifestviewVersionTextView);
		TextView authorTextView = (TextView) manifestView.findViewById(R.id.manifestviewAuthorTextView);
		TextView confirmTextView = (TextView) manifestView.findViewById(R.id.manifestviewConfirmTextView);
		TextView descriptionTextView = (TextView) manifestView.findViewById(R.id.manifestviewDescriptionTextView);
		// An existing folder with that name means a re-install, so the prompt turns red and a
		// popup warns.
		if(new File(installDirectory+"/"+title).exists())
		{
			confirmTextView.setTextColor(getResources().getColor(R.color.red));
			confirmTextView.setText("Do you really trust and ready to re-install "+title+"?");
			Utils.popup(this, "App Exists", popupGravity, popupOffset, popupDuration);
		}
		else
			confirmTextView.setText("Do you really trust and ready to install "+title+"?");
		// Manifest or icon errors are only logged; the dialog still opens with the folder name as
		// the app name.
		try
		{
			Map values = parseManifest(readManifestText(new File(path)));
			Bitmap iconBitmap = readIcon(new File(path));
			if(iconBitmap!=null)
			{
				iconView.setImageBitmap(iconBitmap);
			}
			if((String)values.get("Name")!=null)
			{
				nameTextView.setText((String)values.get("Name"));
			}
			else
				nameTextView.setText(title);
			if((String)values.get("Version")!=null)
			{
				versionTextView.setText((String)values.get("Version"));
			}
			if((String)values.get("Author")!=null)
			{
				authorTextView.setText((String)values.get("Author"));
			}
			if((String)values.get("Description")!=null)
			{
				descriptionTextView.setText((String)values.get("Description"));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (XmlPullParserException e)
		{e.printStackTrace();}
		builder.setPositiveButton( "Install", new PluginInstallListener(this,path,title));
		builder.setNegativeButton( "Cancel", new PluginNotInstalledListener(this,title));
		AlertDialog alert = builder.create(); 
		alert.setTitle("App Install"); 
		alert.show();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Key code 4 is KEYCODE_BACK; its release time is compared in onPause.
        if(keyCode==4)
            backPressTime = System.currentTimeMillis();
        // When the active browser's goUp returns true, the key is consumed; otherwise default back
        // handling runs.
        if(activePane==1)
            if(secondController.goUp())
                return true;
        if(activePane==2)
            if(thirdController.goUp())
                return true;
        return super.onKeyUp(keyCode, event);
    }

 	@Override
	protected void onPause()
	{
		pauseTime = System.currentTimeMillis();
		// A pause within 200 ms of a back release is treated as leaving by back and gets a fade
		// transition.
		if(Math.abs(pauseTime - backPressTime)<200)
		{
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
		// Only when the activity was opened with a data URI and exitAfterLaunch is set does it
		// finish on pause.
		if(getIntent().getData()!=null)
		{
			if(exitAfterLaunch)
			{
				if(Build.VERSION.SDK_INT>=21)
					finishAndRemoveTask();
				else
					finish();
			}
		}
		super.onPause();
	}

	/**
	 * plainColor is a color resource id. Pressed state uses that colour darkened to 40%
	 * brightness, and the 100 px corner radius gives a pill shape on normal button heights.
	 */
	public void styleButton(TextView input, int plainColor)
	{
		int[][] states = new int[][]
		{
			new int[] {android.R.attr.state_pressed},
			new int[] {-android.R.attr.state_pressed}
		};
		int[] colors = new int[]
		{
			darkenColor(getResources().getColor(plainColor), 0.4f),
			getResources().getColor(plainColor)
		};
		ColorStateList colorStateList = new ColorStateList(states, colors);
		PaintDrawable roundedButtonDrawable = new PaintDrawable(getResources().getColor(plainColor));
		roundedButtonDrawable.setCornerRadius(100);
		// RippleDrawable exists only from API 21; older versions get the flat rounded background.
		if(Build.VERSION.SDK_INT>=21)
			input.setBackground(new RippleDrawable(colorStateList, roundedButtonDrawable, roundedButtonDrawable));
		else
			input.setBackground(roundedButtonDrawable);
		input.setTextColor(Color.WHITE);
	}

    @Override
    protected void onResume()
    {
        super.onResume();

		// Preferences are read again on each resume so theme changes made elsewhere apply on
		// return, and exitAfterLaunch is refreshed for onPause.
		ThemeSettings settings = new ThemeSettings(this);
		SharedPreferences preferences = 
			getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		boolean darkTheme = preferences.getBoolean("apptheme", false);
		exitAfterLaunch = preferences.getBoolean("exit_after_launch", false);
		if(darkTheme)
		{
			// The task description sets the app label, the icon and the colour of this app's entry
			// in the recents screen.
			if(Build.VERSION.SDK_INT>=21)
				setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), 
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), 
				getResources().getColor(R.color.dark_border)));
			thirdController.applyDarkTheme();
			firstController.applyDarkTheme();
			secondController.applyDarkTheme();
			Utils.setStatusBarBackgroundColor(this, getResources().getColor(R.color.dark_new));
			Utils.setNavigationBarBackgroundColor(this, getResources().getColor(R.color.dark_border));
		}
		else
		{
			if(Build.VERSION.SDK_INT>=21)
				setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name), 
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), 
				getResources().getColor(R.color.red)));
			thirdController.applyLightTheme();
			firstController.applyLightTheme();
			secondController.applyLightTheme();
			Utils.setStatusBarBackgroundColor(this, getResources().getColor(settings.getThemeRes()));
		}
    }

}
