/*
 * Builds and drives a grid browser over a scripts folder for the Plugins activity. The constructor
 * inflates the layout, reads the sorting, column and theme preferences, and wires taps on the
 * title bar, the menu icon, the floating button and the grid items. refresh starts
 * RefreshFilesTask on a new thread, and loadFiles fills the parallel itemNames and iconIds arrays
 * that the click handlers index by grid position. currentPath is the shared cursor: openEntry
 * moves it into a folder and goUp moves it to the parent. Every dialog listener is built with this
 * browser. Files open through requestIntent, which setIntent must supply before any file is
 * opened.
 */
package com.synolix.jascriptapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.synolix.jascriptapp.adapters.CustomGridAdapter;
import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ScriptBrowser {
	Plugins activity;
	private View rootView;
	/**
	 * While true, grid taps, long presses, the floating button and title-bar search taps are
	 * ignored.
	 */
	boolean busy;
	private PopupMenu popupMenu;
	private boolean gradientEnabled;
	boolean showMenuIcons;
	private int windowBackground, textColor;
	int popupTextColor = Color.WHITE, popupDuration = 3000, popupTheme;
	boolean pendingAction;
	private boolean externalReadable;
	/**
	 * selectedPath holds the last entry tapped or long-pressed, so listeners built only with this
	 * browser can find which entry was chosen.
	 */
	String currentPath, selectedPath;
	String searchText;
	CustomGridAdapter gridAdapter;
	/**
	 * Parallel to itemNames: index i of both arrays describes grid position i, and each loadFiles
	 * call replaces both arrays.
	 */
	Object[] iconIds;
	String[] itemNames;
	private GridView gridView;
	private TitleBarView navBar;
	boolean searchMode;
	private Button actionButton;
	/**
	 * When true, updateColumns adds one column on top of the count derived from the screen width.
	 */
	private boolean numColumns;
	/**
	 * sortType comes from RuntimePrefs and sortWay from the default preferences file;
	 * FileSortComparator gets this browser when loadFiles sorts.
	 */
	int sortType, sortWay;
	private int screenWidth;
	LinearLayout headerLayout;
	private TextView leftLabel, rightLabel;
	/**
	 * Supplied by setIntent; openEntry reads its action, and the file openers reuse and modify
	 * this same object.
	 */
	private Intent requestIntent;
	private int themeColor;
	
	public ScriptBrowser(Plugins act) {
		activity = act;
		
		currentPath = Globals.getAppPath(activity) + "/" + ".scripts";
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		
		SharedPreferences sp = activity.getSharedPreferences("RuntimePrefs", 0);
		sortType = sp.getInt("sort_type", 0);
		
		SharedPreferences se = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
		// sort_way is kept as a string preference, so it is parsed to an int here.
		sortWay = Integer.valueOf(se.getString("sort_way", "0"));
		numColumns = se.getBoolean("numcolumns", false);
		gradientEnabled = se.getBoolean("appgradients", true);
		showMenuIcons = se.getBoolean("appmenuicons", true);
		popupTextColor = Color.WHITE;
		popupDuration = 3000;
		
		// With apptheme off, popups use the theme's second colour; with it on, they use TeaPurple.
		// The theme methods do not change this value later.
		if (!se.getBoolean("apptheme", false))
			popupTheme = new ThemeSettings(activity).getColor2();
		else popupTheme = activity.getResources().getColor(R.color.TeaPurple);
		
		// Checked once; refresh does nothing while this is false, so unreadable storage leaves the
		// grid empty.
		externalReadable = new File(Globals.getExternalPath(activity)).canRead();
		searchText = "";
		
		// Creates the folder and any missing parent, only when external storage is readable.
		if (!(new File(currentPath).exists()) && externalReadable) new File(currentPath).mkdirs();
		rootView = LayoutInflater.from(activity).inflate(R.layout.script_browser, null);
		// windowBackground and themeColor still hold their default 0 here; applyDarkTheme or
		// applyLightTheme later sets them and repaints these views.
		rootView.setBackgroundResource(windowBackground);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.headerLayout);
		headerLayout.setBackgroundResource(themeColor);
		leftLabel = (TextView) rootView.findViewById(R.id.left_label);
		leftLabel.setText(activity.getResources().getString(R.string.app_name));
		rightLabel = (TextView) rootView.findViewById(R.id.right_label);
		rightLabel.setText(activity.getResources().getString(R.string.app_version));
		
		// Each label and the content area gets its own rounded, mostly transparent dark drawable
		// rather than sharing one instance.
		PaintDrawable content = new PaintDrawable(Color.parseColor("#10000000"));
		content.setCornerRadius(10);
		leftLabel.setBackground(content);
		content = new PaintDrawable(Color.parseColor("#10000000"));
		content.setCornerRadius(10);
		rightLabel.setBackground(content);
		
		LinearLayout handle = (LinearLayout) rootView.findViewById(R.id.main_content);
		content = new PaintDrawable(Color.parseColor("#10000000"));
		content.setCornerRadius(10);
		handle.setBackground(content);
		actionButton = (Button) rootView.findViewById(R.id.action_button);
		actionButton.setTypeface(((Plugins)activity).iconTypeface);
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!busy) showAddDialog();
			}
		});
		
		// When the activity turns the floating button off, New stays reachable from the menu
		// icon's popup.
		if (!((Plugins)activity).floatingButtonEnabled)
            actionButton.setVisibility(View.GONE);
		
		LinearLayout header = (LinearLayout) rootView.findViewById(R.id.header);
		navBar = new TitleBarView(activity, "JAScript", 0, header);

		if (Build.VERSION.SDK_INT >= 21) {
            navBar.getIcon().setBackground(activity.getResources().getDrawable(R.drawable.glow));
            navBar.getMenuIcon().setBackground(activity.getResources().getDrawable(R.drawable.glow));
		}

		navBar.getContainer().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The title bar toggles search: outside search mode it opens the normal search
				// prompt, and inside search mode a tap clears the search and reloads.
				if (!busy) {
					if (!searchMode) showSearchDialog(false);
					else resetSearch();
				}
			}
		});
		
		navBar.getIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goUp();
			}
		});
		
		navBar.getContainer().setBackgroundResource(themeColor);

		navBar.getMenuIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (navBar!=null) {
					
					// In search mode the menu icon clears the search instead of opening the menu.
					// The ids here are handled by handleMenuItem.
					if (!searchMode) {
						popupMenu = new PopupMenu(activity, navBar.getMenuIcon());
						popupMenu.getMenu().add(0, 0, 0, "New");
						popupMenu.getMenu().add(0, 1, 0, "Search");
						popupMenu.getMenu().add(0, 2, 0, "Advanced Search");
						popupMenu.getMenu().add(0, 4, 0, "Up");
                        popupMenu.getMenu().add(0, 5, 0, "Sort");
						popupMenu.show();
						
						popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem item) {
								return handleMenuItem(item);
							}
						});
					}else resetSearch();
				}
			}
		});
		
		gridView = (GridView) rootView.findViewById(R.id.browser_list_view);
		
		// Starts empty until the first load. The "resource" image type matches the integer
		// drawable ids that loadFiles puts in iconIds.
		gridAdapter = new CustomGridAdapter(activity, new String[0], new Object[0]);
		gridAdapter.setImageType("resource");
		gridAdapter.setTextColor(textColor);
		gridAdapter.setTextSize(12);
		gridAdapter.setTextMaxLines(1);
		gridAdapter.setBackgroundColor(Color.parseColor("#11777777"));
		// Items get a sliding-panel listener built with true, and the grid itself gets one built
		// with false.
		gridAdapter.setItemsTouchListener(new SlidingPanelTouchListener(this, rootView, ((Plugins)activity), true));
		updateColumns();
		gridView.setAdapter(gridAdapter);
		// On API level 23 only the item listener is attached; the grid gets none.
		if (Build.VERSION.SDK_INT != 23)
			gridView.setOnTouchListener(new SlidingPanelTouchListener(this, rootView, ((Plugins) activity), false));
		
		// Initial listing of the scripts folder; it runs in the background, so the grid may show
		// empty briefly.
		if (externalReadable) refresh();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Only the bare name is passed; openEntry joins it to currentPath.
				if (!busy) openEntry(itemNames[position]);
			}
		});
		
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				
				if (!busy) showItemMenu(itemNames[position], navBar.getMenuIcon());
				
				// Returning true consumes the long press, so onItemClick does not also fire for
				// the same gesture.
				return true;
			}
		});
	}
	
	/**
	 * Picks the unit from base-1024 logarithms. For example, 1536 gives log10(1536)/log10(1024) ≈
	 * 1.06, truncated to 1, so 1536/1024 = 1.5 prints as "1.5 KB". Zero and negative sizes print
	 * as "0".
	 */
	private String formatSize(long size) {
		if (size <= 0) return "0";
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}
	
	/**
	 * Answers a create-shortcut request. The result carries the launch intent, the name and an
	 * icon that is either icon.png scaled to 128×128 or the app icon resource.
	 */
	private void returnShortcut(Intent intent, String name, String iconPath) {
		Intent result = new Intent();
		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		
		if (new File(iconPath).exists())
			result.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(BitmapFactory.decodeFile(iconPath), 128, 128, false));
		else result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon));
		
		activity.setResult(Activity.RESULT_OK, result);
		
		// On API 21 and up, finishAndRemoveTask also drops the picker task from recents.
		if (Build.VERSION.SDK_INT >= 21) activity.finishAndRemoveTask();
		else activity.finish();
	}
	
	// Deletes the contents first, then refreshes the list and shows the message once
	void deleteFolder(File folder) {
		// If the folder cannot be listed, listFiles returns null. The resulting exception is only
		// printed, and the list is then neither refreshed nor the popup shown.
		try {
			File[] files = folder.listFiles();
			for (int i = 0; i < files.length; i++) {
				File child = files[i];
				child.delete();
				Utils.deleteTree(child);
			}
			folder.delete();
			refresh();
			Utils.popup(activity, "Deleted successfully", popupTextColor, popupTheme, popupDuration);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * Modifies the shared requestIntent in place, so its action stays ACTION_SEND after this call,
	 * and openEntry later sees that action.
	 */
	private void startActivityWithPath(String path, Class cls) {
		requestIntent.setAction(Intent.ACTION_SEND);
		requestIntent.setComponent(new ComponentName(activity, cls));
		requestIntent.putExtra("source", "Plugins");
		requestIntent.putExtra("path", path);
		activity.startActivity(requestIntent);
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}
	
	/**
	 * Lists only the subfolders of folderPath as choices. The source file stays fixed while the
	 * listeners receive folderPath, so the target folder can change.
	 */
	void showCopyDialog(String path, String folderPath) {
		File source = new File(path);
		String name = source.getName();
		File folder = new File(folderPath);
		File[] files = folder.listFiles();
		List<String> labels = new ArrayList<>();
		List<String> folderNames = new ArrayList<>();
		
		for (int i = 0; i < files.length; i++) {
			File child = files[i];
			if (child.isDirectory()) {
				labels.add("\uD83D\uDCC2  " + child.getName());
				folderNames.add(child.getName());
			}
		}
		
		String[] labelArray = labels.toArray(new String[labels.size()]);
		// nameArray is the same length and order as labelArray, so a picked label index maps to
		// the folder name without its emoji prefix.
		String[] nameArray = folderNames.toArray(new String[labels.size()]);
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setItems(labelArray, new SelectItemClickListener(this, path, folder, nameArray))
			.setPositiveButton("Move", new MoveFileClickListener(this, source, folder))
			.setNegativeButton("Copy", new CopyFileClickListener(this, source, folder))
			.setNeutralButton("Up", new NavigateUpClickListener(this, folder, path))
			.setTitle("Copy " + name + " to?");
		ab.create().show();
	}
	
	void showSearchDialog(boolean advanced) {
		JASPrompt prompt;
		// The normal search prompt is prefilled with the current term. The advanced prompt always
		// starts empty, and the listener is told which kind was used.
		if (!advanced) prompt = new JASPrompt(activity, "Search", "Enter search term", searchText);
		else prompt = new JASPrompt(activity, "Advanced Search", "Enter search text", "");
		prompt.setOnPositiveClick(new StoreSettingPromptListener(this, prompt, advanced));
	}
	
	private String formatDate(long time) {
		// Formats as 24-hour time followed by day/month/year, using the device's default locale
		// and time zone.
		return new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date(time));
	}
	
	void confirmDeleteFile(String path) {
		File file = new File(path);
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setMessage("Do you really want to delete " + file.getName() + "?");
		ab.setCancelable(true);
		// File deletion and folder deletion use different listeners, so folder removal goes
		// through ConfirmDeleteClickListener.
		ab.setPositiveButton("Yes", new DeleteFileClickListener(this, file));
		ab.setNegativeButton("No", new CancelDialogClickListener(this));
		AlertDialog dialog = ab.create();
		dialog.setTitle("Delete?");
		dialog.show();
	}
	
	void confirmDeleteFolder(String path) {
		File file = new File(path);
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setMessage("Do you really want to delete " + file.getName() + "?");
		ab.setCancelable(true);
		ab.setPositiveButton("Yes", new ConfirmDeleteClickListener(this, file));
		ab.setNegativeButton("No", new CloseDialogClickListener(this));
		AlertDialog dialog = ab.create();
		dialog.setTitle("Delete Folder?");
		dialog.show();
	}
	
	// Folders are prefixed with "__fo" and files with "__fi" so folders come first
	synchronized void loadFiles(String filter) {
		// Sorting happens once on the raw names, before the split into folders and files, so the
		// comparator's order survives inside each group.
		String[] names = new File(currentPath).list();
		Arrays.sort(names, new FileSortComparator(this));
		List<String> files = new ArrayList<>();
		List<String> folders = new ArrayList<>();
		
		for (int j = 0; j < names.length; j++) {
			String path = currentPath + "/" + names[j];
			
			// Names starting with "." are never shown.
			if (!names[j].startsWith(".")) {
				// In search mode the filter is matched against file contents, case-insensitively,
				// by reading each .txt, .html or .js file in full. Folders are always kept
				// whatever their names.
				if (searchMode) {
					if (!new File(path).isDirectory()) {
						if ((new File(path).isDirectory() || path.endsWith(".txt") || path.endsWith(".html") || path.endsWith(".js"))
								&& ScriptActivity.readFile(path).toLowerCase().indexOf(filter.toLowerCase()) != -1)
							files.add("__fi" + names[j]);
					}else folders.add("__fo" + names[j]);
				}else if (names[j].toLowerCase().indexOf(filter.toLowerCase()) != -1) {
					// Outside search mode the filter is matched against the entry name,
					// case-insensitively, for folders and files alike. An empty filter matches
					// every name.
					if (!new File(path).isDirectory()) {
						if (new File(path).isDirectory() || path.endsWith(".txt") || path.endsWith(".html") || path.endsWith(".js"))
							files.add("__fi" + names[j]);
					}else folders.add("__fo" + names[j]);
				}
			}
		}
		
		// Appending the files after the folders puts every folder before any file in the grid.
		folders.addAll(files);
		String[] entries = folders.toArray(new String[folders.size()]);
		iconIds = new Integer[entries.length];
		itemNames = new String[entries.length];
		
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].startsWith("__fi")) {
				String entry = entries[i];
				// substring(4) strips the four-character tag, leaving the real name that openEntry
				// joins to currentPath.
				itemNames[i] = entry.substring(4);
				
				if (entry.endsWith(".txt")) iconIds[i] = R.drawable.file_txt;
				else if (entry.endsWith(".html")) iconIds[i] = R.drawable.file_html;
				else if (entry.endsWith(".js")) iconIds[i] = R.drawable.file_js;
				else iconIds[i] = R.drawable.icon;
			}else{
				itemNames[i] = entries[i].substring(4);
				iconIds[i] = R.drawable.folder;
			}
		}
	}
	
	void showRenameDialog(String path) {
		String name = new File(path).getName();
		// For "/s/hello.js", the extension is ".js" and the prompt shows "hello"; the listener
		// gets the extension so it can add it back. A folder shows its full name.
		String extension = path.contains(".") ? path.substring(path.lastIndexOf(".")) : "";
		String baseName = new File(path).isDirectory() ? name : name.substring(0, name.lastIndexOf("."));
		JASPrompt prompt = new JASPrompt(activity, "Rename", "Rename this script/folder", baseName);
		prompt.setOnPositiveClick(new RenameFilePromptListener(this, prompt, path, extension));
	}
	
	void showNewFolderDialog() {
		JASPrompt prompt = new JASPrompt(activity, "New folder", "Enter folder name", "");
		prompt.setOnPositiveClick(new CreateFolderPromptListener(this, prompt));
	}
	
	void showNewScriptDialog(String extension) {
		JASPrompt prompt = new JASPrompt(activity, "New script", "Enter script name", "");
		prompt.setOnPositiveClick(new CreateScriptPromptListener(this, prompt, extension));
	}
	
	private void resetSearch() {
		// Clearing the search term makes the next loadFiles call match every name again.
		searchMode = false;
		searchText = "";
		refresh();
	}
	
	void editFile(String path) {
		Intent intent = new Intent(activity, Edit.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "text/plain");
		// The search term is passed to the editor only in search mode.
		if (searchMode) intent.putExtra("search", searchText);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	private void showSortDialog() {
		String[] sArray = {"\u25B6 Name", "\u25B6 Date", "\u25B6 Size"};
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		// The choices are in the order Name, Date, Size, and SortTypeClickListener receives the
		// index of the one picked.
		ab.setItems(sArray, new SortTypeClickListener(this)).setTitle("Select");
		ab.create().show();
	}
	
	void showDetails(String path) {
		StringBuilder sb = new StringBuilder();
		
		if (path != null) {
			sb.append("File name: " + path.substring(path.lastIndexOf("/") + 1) + "\n\n");
			// .txt files are labelled "Android", .html files "HTML" and .js files "JSConsole".
			sb.append("File Type: " + (path.endsWith(".txt") ? "Android" : path.endsWith(".html") ? "HTML" : path.endsWith(".js") ? "JSConsole" : "Unknown") + "\n\n");
			sb.append("File path: " + path + "\n\n");
			sb.append("File size: " + formatSize(new File(path).length()) + "\n\n");
			sb.append("File Modified: " + formatDate(new File(path).lastModified()) + "\n\n");
		}
		
		// String.split drops trailing empty strings, so "a\nb\n" counts 2 lines and an empty file
		// counts 1.
		sb.append("Lines: " + String.valueOf(ScriptActivity.readFile(path).split("\n").length) + "\n\n")
			.append("Characters: " + String.valueOf(ScriptActivity.readFile(path).length()));
		new AlertDialog.Builder(activity).setMessage(sb.toString()).create().show();
	}
	
	private void showSearchTypeDialog() {
		String[] sArray = {"\u25B6 Normal", "\u25B6 Advanced"};
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		// The choices are in the order Normal, Advanced; handleMenuItem reuses index 1 for its
		// Advanced Search item.
		ab.setItems(sArray, new ToggleOptionClickListener(this)).setTitle("Select");
		ab.create().show();
	}
	
	/**
	 * Turns a script into a project folder beside the scripts folder. For example, "demo.js"
	 * creates appPath/demo with a Manifest.xml naming "demo" and version 1.0, plus a copy at
	 * appPath/demo/demo.js.
	 */
	void addToProjects(String path) {
		String name = new File(path).getName();
		String baseName = name.substring(0, name.lastIndexOf("."));
		String projectPath = Globals.getAppPath(activity) + "/" + baseName;
		String targetPath = Globals.getAppPath(activity) + "/" + baseName + "/" + name;
		String manifest = "<App>\n<Name>" + baseName + "</Name>\n<Version>1.0</Version>\n<Author></Author>\n<Contact></Contact>\n<Category></Category>\n<Description></Description>\n</App>";
		
		// An existing folder with that name is left untouched, and nothing is written.
		if (new File(projectPath).exists())
			Utils.popup(activity, "Project with similar name exists", popupTextColor, popupTheme, popupDuration);
		else {
			try {
				new File(projectPath).mkdir();
				Utils.writeFile(new File(projectPath + "/Manifest.xml"), manifest);
				Utils.copyFile(new File(path), new File(targetPath));
				((Plugins)activity).secondController.loadDirectory(Globals.getAppPath(activity));
				Utils.popup(activity, "Copied to projects successfully", popupTextColor, popupTheme, popupDuration);
			} catch (IOException e) {
				e.printStackTrace();
				Utils.popup(activity, "Copy failed: " + e.getMessage(), popupTextColor, popupTheme, popupDuration);
			}
		}
	}
	
	void showPremiumDialog() {
		new AlertDialog.Builder(activity)
			.setMessage("Advanced search is a premium feature, Purchase to unlock all premium features and remove ads.")
			.setTitle("Unlock Premium").setPositiveButton("Purchase", new RunActionClickListener(this)).create().show();
	}
	
	public View getRootView() {
		return rootView;
	}
	
	public void setIntent(Intent intent) {
		requestIntent = intent;
	}
	
	/**
	 * A folder becomes the new currentPath and is reloaded with a flip animation. A file becomes a
	 * shortcut result when the activity was started to create a shortcut, and is opened otherwise.
	 */
	public void openEntry(String name) {
		if (!busy) {
			selectedPath = currentPath + "/" + name;
			
			if (new File(selectedPath).isDirectory()) {
				currentPath = selectedPath;
				gridView.animate().rotationXBy(360).setDuration(300).start();
				refresh();
			}else if (requestIntent.getAction() != null && requestIntent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT))
				createShortcut(selectedPath);
			else openFile(selectedPath);
		}
	}
	
	/**
	 * Folders get only Rename, Copy and Delete. Files also get Run, Edit, Details and Add To
	 * Projects. The two branches differ only in the symbol prefixes.
	 */
	public void showItemMenu(String name, View v) {
		if (!busy) {
			selectedPath = currentPath + "/" + name;
			popupMenu = new PopupMenu(activity, v);

			if (showMenuIcons) {

				if (!new File(selectedPath).isDirectory()) {
					popupMenu.getMenu().add(0, 0, 0, "\u27A3  Run");
					popupMenu.getMenu().add(0, 1, 0, "\u270E  Edit");
				}

				popupMenu.getMenu().add(0, 2, 0, "\u270D  Rename");
				popupMenu.getMenu().add(0, 7, 0, "\u27A6  Copy");
				popupMenu.getMenu().add(0, 3, 0, "\u2702  Delete");
				
				if (!new File(selectedPath).isDirectory()) {
					popupMenu.getMenu().add(0, 6, 0, "\uD83D\uDD16  Details");
					popupMenu.getMenu().add(0, 4, 0, "\u27A1  Add To Projects");
				}
			}else{

				if (!new File(selectedPath).isDirectory()) {
					popupMenu.getMenu().add(0, 0, 0, "Run");
					popupMenu.getMenu().add(0, 1, 0, "Edit");
				}

				popupMenu.getMenu().add(0, 2, 0, "Rename");
				popupMenu.getMenu().add(0, 7, 0, "Copy");
				popupMenu.getMenu().add(0, 3, 0, "Delete");
				
				if (!new File(selectedPath).isDirectory()) {
					popupMenu.getMenu().add(0, 6, 0, "Details");
					popupMenu.getMenu().add(0, 4, 0, "Add To Projects");
				}
			}

			popupMenu.show();

			// These ids overlap with the title menu's ids, so this menu has its own listener; that
			// listener learns the entry from selectedPath.
			popupMenu.setOnMenuItemClickListener(new FileMenuItemClickListener(this));
		}
	}

	public boolean handleMenuItem(MenuItem item) {
		switch (item.getItemId()) {
			case 0:
				showAddDialog();
				break;
			case 1:
				showSearchTypeDialog();
				break;
			case 2:
				// Advanced search is premium: the same check as the search type dialog's.
				new ToggleOptionClickListener(this).onClick(null, 1);
				break;
			case 3:
				resetSearch();
				break;
			case 4:
				goUp();
				break;
			case 5:
		        // The sort item shows an interstitial first and then opens the sort dialog.
		        activity.showInterstitial();
				showSortDialog();
				break;
		}
		return true;
	}

	public void updateColumns() {
		int nc = numColumns?1:0;
		// The width is read fresh on each call, so calling this again after a size change
		// recomputes the column count.
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		
    	// The bucket grows with the width, and then 1 is added. For example, a 720-pixel width
    	// falls in the "< 800" bucket: 4 + 1 = 5 columns, or 6 when numColumns is on. From 2600
    	// pixels up, the bucket is width/160, so 3200 gives 20 + 1 = 21.
    	nc += screenWidth < 300 ? 2 : (screenWidth < 480 ? 3 : (screenWidth < 800 ? 4 : (screenWidth < 1100 ? 5 : (screenWidth < 1400 ? 6 : (screenWidth < 1700 ? 7 : (screenWidth < 2000 ? 8 : (screenWidth < 2300 ? 9 : (screenWidth < 2600 ? 10 : (int) Math.floor(screenWidth/160))))))))) + 1;
		
		// With 720 pixels and 5 columns, the content width is 144 − 18 = 126 and the image height
		// is 144 − 720/15 = 96.
		gridAdapter.setContentWidth(screenWidth/nc - screenWidth/40);
		gridAdapter.setImageHeight(screenWidth/nc - screenWidth/(nc+10));
		gridView.setNumColumns(nc);
		gridAdapter.notifyDataSetChanged();
	}
	
	public void openFile(String path) {
		// .html and .js files open in their own activities. Every other file goes to
		// ScriptActivity, which may resume an existing task.
		if (path.endsWith(".html")) startActivityWithPath(path, HTMLView.class);
		else if (path.endsWith(".js")) startActivityWithPath(path, JSConsole.class);
		else {
			requestIntent.setComponent(new ComponentName(activity, ScriptActivity.class));
			requestIntent.putExtra("path", path);
			launchOrResume(requestIntent);
		}
	}
	
	// Brings an existing task that already runs this script to the front, else starts a new one
	private void launchOrResume(Intent intent) {
		if (Build.VERSION.SDK_INT >= 21) {
			ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.AppTask> tasks = am.getAppTasks();
			boolean flag = false;
			
			for (int i=0, l=tasks.size();i<l;i++) {
				ActivityManager.RecentTaskInfo info = tasks.get(i).getTaskInfo();
				// A task matches only when its base intent's "path" extra equals this intent's
				// path exactly; the first match is reused and the search stops.
				if (info.baseIntent.hasExtra("path") && info.baseIntent.getExtras().getString("path").equals(intent.getExtras().getString("path"))) {
					// Starts the activity inside the matching task, passing the intent's extras as
					// the options bundle.
					tasks.get(i).startActivity(activity, intent, intent.getExtras());
					activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					flag = true;
					break;
				}
			}
			
			if (!flag) {
				activity.startActivity(intent);
		        activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		}else{
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
	}

	/**
	 * Sets the colour fields first, then pushes them onto every themed view, and clears the light
	 * status bar so its icons show on the dark bar.
	 */
	public void applyDarkTheme() {
		textColor = Color.WHITE;
		themeColor = R.color.TeaPurple;
		windowBackground = R.color.dark_background;
		navBar.getContainer().setBackgroundResource(themeColor);
		headerLayout.setBackgroundResource(themeColor);
		rootView.setBackgroundResource(windowBackground);
		gridAdapter.setTextColor(textColor);
		gridAdapter.notifyDataSetChanged();
		((Plugins)activity).styleButton(actionButton, themeColor);
		leftLabel.setTextColor(textColor);
		rightLabel.setTextColor(textColor);
		navBar.getTitle().setTextColor(textColor);
		navBar.getIcon().setColorFilter(textColor);
		navBar.getMenuIcon().setColorFilter(textColor);
		Dimens.clearLightStatusBar(activity.getWindow().getDecorView());
	}
	
	/**
	 * Tints the grid images with the theme colour and paints the header either as a left-to-right
	 * fade from transparent white or as a solid colour.
	 */
	public void applyLightTheme() {
		ThemeSettings ts = new ThemeSettings(activity);
		textColor = Color.BLACK;
		themeColor = ts.getThemeRes();
		windowBackground = R.color.light_background;
		navBar.getContainer().setBackgroundResource(themeColor);
		headerLayout.setBackgroundResource(themeColor);
		rootView.setBackgroundResource(windowBackground);
		gridAdapter.setImageColorFilter(activity.getResources().getColor(themeColor));
		gridAdapter.setTextColor(textColor);
		gridAdapter.notifyDataSetChanged();
		
		if (gradientEnabled) {
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x00ffffff, activity.getResources().getColor(themeColor)});
			gd.setCornerRadius(0f);
			headerLayout.setBackground(gd);
		}else headerLayout.setBackgroundColor(activity.getResources().getColor(themeColor));
		
		((Plugins)activity).styleButton(actionButton, themeColor);
		
		// −1 is the int value of opaque white. With a white second colour, text, icons, the status
		// bar and popup text switch to dark, and the image tint becomes WhiteSmoke.
		if (ts.getColor2() == -1) {
			leftLabel.setTextColor(textColor);
			rightLabel.setTextColor(textColor);
			navBar.getTitle().setTextColor(textColor);
			navBar.getIcon().setColorFilter(textColor);
			navBar.getMenuIcon().setColorFilter(textColor);
			Dimens.setLightStatusBar(activity.getWindow().getDecorView());
			popupTextColor = Color.BLACK;
			actionButton.setTextColor(textColor);
			gridAdapter.setImageColorFilter(activity.getResources().getColor(R.color.WhiteSmoke));
			gridAdapter.notifyDataSetChanged();
		}
	}
	
	public void createShortcut(String path) {
		Intent returnIntent = new Intent(activity, Plugins.class);
		returnIntent.putExtra("scriptPath", path);
		// MULTIPLE_TASK together with NEW_TASK lets each shortcut start its own task.
		returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// Drops the extension: ".../hello.txt" gives "hello", ".../app.js" gives "app".
		String scriptName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		// The shortcut icon is an icon.png in the same folder as the script, if that file exists.
		String iconPath = path.substring(0, path.lastIndexOf("/"))  + "/icon.png";
		returnShortcut(returnIntent, scriptName, iconPath);
	}

	/**
	 * Returns true when it moved to the parent folder, and false at the root, where nothing
	 * changes.
	 */
	public boolean goUp() {
		// The root is the ".scripts" folder set in the constructor, so going up stops there and
		// returns false.
		if (!new File(currentPath).equals(new File(Globals.getScriptsPath(activity)))) {
			currentPath = new File(currentPath).getParent();
			gridView.animate().rotationXBy(-360).setDuration(300).start();
			refresh();
			return true;
		}
		return false;
	}

	public void refresh() {
		// Each call starts a new thread; loadFiles is synchronized, so loads on this browser run
		// one after another.
		if (externalReadable) new Thread(new RefreshFilesTask(this)).start();
	}

	public void showAddDialog() {
		// The choices are in the order Android, HTML, JS Console, Folder, and
		// NewFileTypeClickListener receives the index of the one picked.
		String[] sArray = {"\uD83D\uDCC4 Android", "\uD83D\uDCC4 HTML", "\uD83D\uDCC4 JS Console", "\uD83D\uDCC1 Folder"};
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setItems(sArray, new NewFileTypeClickListener(this)).setTitle("Add Script");
		ab.create().show();
	}
}
