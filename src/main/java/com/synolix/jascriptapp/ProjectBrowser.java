/*
 * Builds the projects pane of the Plugins activity and holds its state: the folder shown in
 * rootDir, the search filter, and the paths of the entry last tapped or long-pressed.
 * loadDirectory sets rootDir and starts a BackgroundLoadTask thread. scanDirectory fills names,
 * entries and labels in one order, and taps and long presses look up names by grid position. Menus
 * end in dialogs whose buttons are listener classes built with this browser. A project's main file
 * opens by type: .html and .js in viewer activities, .txt in ScriptActivity, or as a launcher
 * shortcut when the pane was started to create one.
 */
package com.synolix.jascriptapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.synolix.jascriptapp.adapters.CustomGridAdapter;
import com.synolix.jascriptapp.utils.FileChooser;
import com.synolix.jascriptapp.utils.JASPrompt;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Projects pane of Plugins. It lists the app folder: projects (a folder "n" holding n.txt, n.html
 * or n.js) and group folders (named "#n"), and routes taps and menus to the bound listeners.
 */
public class ProjectBrowser {
	Plugins activity;
	/**
	 * Text colour, background and duration for Utils.popup. The text turns black in
	 * applyLightTheme when the theme colour is white.
	 */
	int dialogTitle, dialogTheme, dialogStyle;
	/**
	 * rootDir is the folder being listed and currentPath the folder of the Files dialog. menuPath
	 * and itemPath are the long-pressed entry's folder and main file; publishProject reads
	 * menuPath.
	 */
	String rootDir, currentPath, selectedPath, itemPath, menuPath;
	String searchQuery;
	boolean recursiveSearch;
	int sortBy, sortOrder;
	boolean showEmoji;
	View panel;
	/**
	 * While dragging is set, showEntryMenu ignores long presses; while gestureMoved is set,
	 * openEntry ignores taps.
	 */
	boolean dragging, gestureMoved;
	CustomGridAdapter adapter;
	/**
	 * entries holds the display names and labels the icons, each either a drawable id or an
	 * icon.png path. Both follow the order of names.
	 */
	String[] entries;
	Object[] labels;
	// Per grid position: the path below rootDir, with "__fo" in front of group folders
	private String[] names = new String[0];
	/**
	 * The app folder; goUp never climbs above it.
	 */
	private String appPath;
	private View rootView;
	private GridView gridView;
	private TitleBarView titleBar;
	private Button actionButton;
	private TextView leftLabel, rightLabel;
	/**
	 * Set by setLaunchIntent before the first tap. Every launch changes and reuses this one
	 * intent, so the action and extras from an earlier launch stay on it.
	 */
	private Intent launchIntent;
	private boolean gradientEnabled, multiColumns;
	/**
	 * themeColor and windowBackground hold colour resource ids, not colour values.
	 */
	private int textColor, themeColor, windowBackground;

	public ProjectBrowser(Plugins act) {
		activity = act;
		appPath = Globals.getAppPath(activity);
		rootDir = appPath;
		searchQuery = "";

		SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		// The sort settings are stored as strings, so they are parsed here; Integer.valueOf throws
		// on a value that is not a number.
		sortBy = Integer.valueOf(prefs.getString("sort_type", "0"));
		sortOrder = Integer.valueOf(prefs.getString("sort_way", "0"));
		multiColumns = prefs.getBoolean("numcolumns", false);
		gradientEnabled = prefs.getBoolean("appgradients", true);
		showEmoji = prefs.getBoolean("appmenuicons", true);
		dialogTitle = Color.WHITE;
		dialogStyle = 3000;
		// Popups use the theme colour in light mode and color14 in dark mode.
		if (!prefs.getBoolean("apptheme", false)) dialogTheme = new ThemeSettings(activity).getColor2();
		else dialogTheme = activity.getResources().getColor(R.color.color14);

		// mkdir creates only the last folder, so the parent of the app path must already exist.
		if (!new File(rootDir).exists()) new File(rootDir).mkdir();
		rootView = LayoutInflater.from(activity).inflate(R.layout.project_browser, null);
		panel = rootView.findViewById(R.id.project_panel);
		leftLabel = (TextView) rootView.findViewById(R.id.project_left_label);
		leftLabel.setText(activity.getResources().getString(R.string.projects));
		rightLabel = (TextView) rootView.findViewById(R.id.project_right_label);
		rightLabel.setText(activity.getResources().getString(R.string.app_name) + " " + Globals.version);
		// Translucent rounded chips sit behind the two labels, and each label gets its own
		// drawable instance.
		PaintDrawable content = new PaintDrawable(Color.parseColor("#10000000"));
		content.setCornerRadius(10);
		leftLabel.setBackground(content);
		content = new PaintDrawable(Color.parseColor("#10000000"));
		content.setCornerRadius(10);
		rightLabel.setBackground(content);

		actionButton = (Button) rootView.findViewById(R.id.project_button);
		actionButton.setTypeface(activity.iconTypeface);
		actionButton.setOnClickListener(new RefreshClickListener(this));
		// The refresh button is hidden when the activity's floatingButtonEnabled is off.
		if (!activity.floatingButtonEnabled) actionButton.setVisibility(View.GONE);

		titleBar = new TitleBarView(activity, activity.getResources().getString(R.string.projects), 0, (LinearLayout) rootView.findViewById(R.id.project_title_bar));
		titleBar.getContainer().setOnClickListener(new ToggleVisibilityListener(this));
		titleBar.getIcon().setOnClickListener(new CloseWithAnimationListener(this));
		titleBar.getMenuIcon().setOnClickListener(new NewMenuClickListener(this));

		gridView = (GridView) rootView.findViewById(R.id.project_grid);
		adapter = new CustomGridAdapter(activity, new String[0], new Object[0]);
		adapter.setImageType("path");
		adapter.setTextSize(12);
		adapter.setTextMaxLines(1);
		adapter.setBackgroundColor(Color.parseColor("#11777777"));
		adapter.setItemsTouchListener(new PaneSwipeListener(this, rootView, activity, true));
		updateColumns();
		gridView.setAdapter(adapter);
		// API level 23 gets only the per-item touch listener, as in the other panes.
		if (Build.VERSION.SDK_INT != 23)
			gridView.setOnTouchListener(new PaneSwipeListener(this, rootView, activity, false));
		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
		loadDirectory(rootDir);
	}

	public View getRootView() {
		return rootView;
	}

	public void setLaunchIntent(Intent intent) {
		launchIntent = intent;
	}

	// Lists dir on a new background thread; BackgroundLoadTask hands the result to the grid
	void loadDirectory(String dir) {
		// rootDir changes at once, but names, entries and labels change only when the background
		// task finishes.
		rootDir = dir;
		new Thread(new BackgroundLoadTask(this)).start();
	}

	/**
	 * Picks the main file in the order .txt, then .html, then .js; a folder Demo holding only
	 * Demo.html gives Demo/Demo.html. When none exists, the .js path is still returned, so callers
	 * must test that it exists.
	 */
	private String mainFile(String folder) {
		String name = new File(folder).getName();
		String path = folder + "/" + name + ".txt";
		if (!new File(path).exists()) path = folder + "/" + name + ".html";
		if (!new File(path).exists()) path = folder + "/" + name + ".js";
		return path;
	}

	void scanDirectory(String dir) {
		List<String> found = new ArrayList<>();
		scan(dir, "", found);
		String[] list = found.toArray(new String[found.size()]);
		String[] shown = new String[list.length];
		Object[] icons = new Object[list.length];
		for (int i = 0; i < list.length; i++) {
			// Group entries carry the 4-character "__fo" marker, which is stripped to build the
			// path. Project entries may hold a group prefix such as "#Games/Pong".
			String name = list[i].startsWith("__fo") ? list[i].substring(4) : list[i];
			String path = dir + "/" + name;
			shown[i] = new File(path).getName();
			if (list[i].startsWith("__fo")) {
				// Group folders are shown without their leading #, so "__fo#Games" appears as
				// "Games".
				shown[i] = shown[i].substring(1);
				icons[i] = R.drawable.folder;
			} else if (new File(path + "/icon.png").exists()) icons[i] = path + "/icon.png";
			else if (mainFile(path).endsWith(".txt")) icons[i] = R.drawable.ic_launcher;
			else if (mainFile(path).endsWith(".html")) icons[i] = R.drawable.html;
			else icons[i] = R.drawable.js;
		}
		// The three arrays are replaced together after the loop, so each position refers to the
		// same entry in all of them.
		names = list;
		entries = shown;
		labels = icons;
	}

	// Group folders come first. A recursive search also lists the matching projects inside the groups.
	private void scan(String dir, String prefix, List<String> found) {
		String[] list = new File(dir).list();
		if (list == null) return;
		// The order comes from FileNameComparator, which is given this browser and the folder.
		Arrays.sort(list, new FileNameComparator(this, dir));
		List<String> projects = new ArrayList<>(), nested = new ArrayList<>();
		// Matching is a case-insensitive substring test, and an empty query matches every name.
		String query = searchQuery.toLowerCase();
		for (String name : list) {
			String path = dir + "/" + name;
			// Hidden names and plain files are skipped.
			if (name.startsWith(".") || !new File(path).isDirectory()) continue;
			boolean match = name.toLowerCase().contains(query);
			if (name.startsWith("#")) {
				// Groups are listed only at the top level, and go straight into found, so they
				// come before every project.
				if (match && prefix.length() == 0) found.add("__fo" + name);
				// Descends into groups only for a recursive search with a non-empty query. Inside
				// a group, entries get the group prefix; sub-groups are searched but not listed.
				if (recursiveSearch && query.length() > 0) scan(path, prefix + name + "/", nested);
			} else if (match && new File(mainFile(path)).exists()) projects.add(prefix + name);
		}
		found.addAll(projects);
		// At each level, projects come before the matches found inside its groups.
		found.addAll(nested);
	}

	public void openEntry(String label, int position) {
		// A tap that ends a swipe is ignored.
		if (gestureMoved) return;
		String name = names[position];
		if (name.startsWith("__fo")) {
			// A group opens as the new folder being listed.
			loadDirectory(rootDir + "/" + name.substring(4));
			return;
		}
		selectedPath = mainFile(rootDir + "/" + name);
		// When the pane was started to pick a shortcut, a tap returns one instead of opening the
		// project.
		if (launchIntent.getAction() != null && launchIntent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT))
			createShortcut(selectedPath);
		else openInEditor(selectedPath);
	}

	public void showEntryMenu(String label, View view, int position) {
		if (dragging) return;
		String name = names[position];
		// For a group the marker is stripped; for a project the path keeps any group prefix from a
		// recursive search.
		String filePath = rootDir + "/" + (name.startsWith("__fo") ? name.substring(4) : name);
		menuPath = filePath;
		itemPath = mainFile(filePath);
		selectedPath = filePath;
		PopupMenu popup = new PopupMenu(activity, view);
		String[] items = showEmoji
			? new String[]{"\u27A3  Run", "\u270E  Edit", "\u270D  Rename", "\u2702  Delete", "\u27A1  Move", "\uD83D\uDCC2  Explore Files", "\uD83D\uDDBC  Import Icon", "\uD83D\uDCF7  Import Image", "\uD83D\uDCC4  Import File", "\uD83D\uDD16  Properties", "\u27A6  Copy"}
			: new String[]{"Run", "Edit", "Rename", "Delete", "Move", "Explore Files", "Import Icon", "Import Image", "Import File", "Properties", "Copy"};
		// Group folders get only Rename, Copy and Delete
		for (int id = 0; id < items.length; id++)
			if (!name.startsWith("__fo") || id == 2 || id == 3 || id == 10)
				popup.getMenu().add(0, id, 0, items[id]);
		// Menu ids equal each label's index in items even when some are skipped, so a group's menu
		// carries ids 2, 3 and 10. The listener also gets the raw name, marker included.
		popup.setOnMenuItemClickListener(new ContextMenuActionListener(this, name, filePath, label));
		popup.show();
	}

	public boolean handleMenuItem(MenuItem item) {
		// Id 0 asks for a project type, 1 asks for a search mode, and 3 clears the search and
		// reloads. Id 2 does nothing here, and every click reports as handled.
		switch (item.getItemId()) {
			case 0:
				String[] types = {"\uD83D\uDCC4 Android", "\uD83D\uDCC4 HTML", "\uD83D\uDCC4 JS Console", "\uD83D\uDCC1 Folder"};
				new AlertDialog.Builder(activity).setItems(types, new NewFileTypeListener(this)).setTitle("New Project").create().show();
				break;
			case 1:
				String[] modes = {"\u25B6 Search", "\u25B6 Recursive Search"};
				new AlertDialog.Builder(activity).setItems(modes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JASPrompt prompt = new JASPrompt(activity, "Search", "Enter search term", searchQuery);
						// which is 1 for the second choice, Recursive Search.
						prompt.setOnPositiveClick(new SearchConfirmListener(ProjectBrowser.this, prompt, which == 1));
					}
				}).setTitle("Select").create().show();
				break;
			case 3:
				// Both filters are cleared before the reload, so the listing shows every entry of
				// the folder.
				searchQuery = "";
				recursiveSearch = false;
				loadDirectory(rootDir);
				break;
		}
		return true;
	}

	// Runs the project's main file
	void openInEditor(String path) {
		// .html opens HTMLView and .js opens JSConsole; anything else runs in ScriptActivity with
		// the path as an extra.
		if (path.endsWith(".html")) startViewer(path, HTMLView.class);
		else if (path.endsWith(".js")) startViewer(path, JSConsole.class);
		else {
			launchIntent.setComponent(new ComponentName(activity, "com.synolix.jascriptapp.ScriptActivity"));
			launchIntent.putExtra("path", path);
			launchOrResume(launchIntent);
		}
	}

	private void startViewer(String path, Class cls) {
		// The shared intent's action becomes ACTION_SEND, and later launches through that intent
		// keep it.
		launchIntent.setAction(Intent.ACTION_SEND);
		launchIntent.setComponent(new ComponentName(activity, cls));
		launchIntent.putExtra("source", "Plugins");
		launchIntent.putExtra("path", path);
		activity.startActivity(launchIntent);
		// Called right after startActivity so the fade replaces the default transition.
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	// Brings back a task that already runs this path, else starts a new one
	private void launchOrResume(Intent intent) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// getAppTasks lists only this app's tasks. A task whose base intent has the same path
		// extra is brought back with the new intent, and no second copy starts.
		for (ActivityManager.AppTask task : am.getAppTasks()) {
			Intent base = task.getTaskInfo().baseIntent;
			if (base.hasExtra("path") && base.getExtras().getString("path").equals(intent.getExtras().getString("path"))) {
				task.startActivity(activity, intent, intent.getExtras());
				activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				return;
			}
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	// Opens the file in the editor
	void openFile(String path) {
		Intent intent = new Intent(activity, Edit.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "text/plain");
		// NEW_TASK opens the editor in a task of its own.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	private void createShortcut(String path) {
		Intent shortcut = new Intent(activity, Plugins.class);
		shortcut.putExtra("scriptPath", path);
		// MULTIPLE_TASK together with NEW_TASK lets each shortcut open its own Plugins task.
		shortcut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		Intent result = new Intent();
		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
		// The shortcut is named after the project folder, which is the main file's parent.
		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, new File(path).getParentFile().getName());
		String iconPath = new File(path).getParent() + "/icon.png";
		// A project icon is scaled to 128 by 128 pixels; without one, the launcher icon is used.
		if (new File(iconPath).exists())
			result.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(BitmapFactory.decodeFile(iconPath), 128, 128, false));
		else result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_launcher));
		activity.setResult(Activity.RESULT_OK, result);
		// finishAndRemoveTask hands the result back and drops the task from recents.
		activity.finishAndRemoveTask();
	}

	void showRenameProjectDialog(String path) {
		String folder = new File(path).getParent();
		JASPrompt prompt = new JASPrompt(activity, "Rename", "Rename this project", new File(folder).getName());
		// The extension is taken from the last dot, so Demo/Demo.txt passes ".txt". The prompt
		// starts with the folder name.
		prompt.setOnPositiveClick(new RenameProjectListener(this, prompt, path, path.substring(path.lastIndexOf(".")), folder));
	}

	void showRenameDirectoryDialog(String path) {
		// The prompt starts without the leading #, as in the grid.
		JASPrompt prompt = new JASPrompt(activity, "Rename", "Rename this folder", new File(path).getName().substring(1));
		prompt.setOnPositiveClick(new RenameDirectoryListener(this, prompt, path));
	}

	void confirmDelete(String path, boolean isFolder) {
		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setMessage("Do you really want to delete " + new File(path).getName() + "?");
		ab.setCancelable(true);
		ab.setPositiveButton("Yes", new ProjectDeleteConfirmListener(this, new File(path)));
		ab.setNegativeButton("No", new ProjectDismissDialogListener(this));
		AlertDialog dialog = ab.create();
		dialog.setTitle(isFolder ? "Delete Folder?" : "Delete Project?");
		dialog.show();
	}

	void deleteFile(File file) {
		// deleteTree removes the whole folder, and the grid reloads before the confirmation popup.
		Utils.deleteTree(file);
		loadDirectory(rootDir);
		Utils.popup(activity, "Deleted successfully", dialogTitle, dialogTheme, dialogStyle);
	}

	void showMoveDialog(String path) {
		// The source is the parent of path, so passing a main file moves its whole project folder.
		// The picker starts at the folder being listed.
		selectDirectory(new File(path).getParent(), rootDir);
	}

	// Picks a group folder to move or copy sourcePath into, starting at dirPath
	void selectDirectory(String sourcePath, String dirPath) {
		File folder = new File(dirPath);
		List<String> shown = new ArrayList<>();
		List<String> folders = new ArrayList<>();
		// Only group folders, whose names start with #, can be targets. The shown labels omit the
		// #, while folders keeps the real names at the same indexes.
		for (String name : folder.list()) {
			if (name.startsWith("#") && new File(folder, name).isDirectory()) {
				shown.add("\uD83D\uDCC2  " + name.substring(1));
				folders.add(name);
			}
		}
		File source = new File(sourcePath);
		// Move and Copy both receive the folder being shown as the target.
		new AlertDialog.Builder(activity)
			.setItems(shown.toArray(new String[shown.size()]), new SelectDirectoryListener(this, sourcePath, folder, folders.toArray(new String[folders.size()])))
			.setPositiveButton("Move", new MoveFileListener(this, source, folder))
			.setNegativeButton("Copy", new CopyFileListener(this, source, folder))
			.setNeutralButton("Up", new GoUpListener(this, folder, sourcePath))
			.setTitle("Copy " + source.getName() + " to " + folder.getName() + "?").create().show();
	}

	// Files dialog of dir, folders first
	void navigateTo(String dir) {
		currentPath = dir;
		// selectedPath follows the folder being browsed.
		selectedPath = dir;
		String[] list = new File(dir).list();
		// Case-insensitive order, then folders before files. The labelled array goes to
		// OpenFileListener so a position can be mapped back to its label.
		Arrays.sort(list, String.CASE_INSENSITIVE_ORDER);
		List<String> items = new ArrayList<>();
		List<String> files = new ArrayList<>();
		for (String name : list) {
			if (new File(dir, name).isDirectory()) items.add("\uD83D\uDCC2  " + name);
			else files.add("\uD83D\uDCC4  " + name);
		}
		items.addAll(files);
		String[] shown = items.toArray(new String[items.size()]);
		new AlertDialog.Builder(activity).setTitle(new File(dir).getName())
			.setItems(shown, new OpenFileListener(this, dir, shown))
			.setPositiveButton("Up", new ParentFolderListener(this, dir))
			.setNegativeButton("New", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String[] kinds = {"\uD83D\uDCC4 File", "\uD83D\uDCC1 Folder"};
					new AlertDialog.Builder(activity).setItems(kinds, new NewItemChoiceListener(ProjectBrowser.this)).setTitle("New").create().show();
				}
			})
			.setNeutralButton("Refresh", new RefreshDialogListener(this)).create().show();
	}

	void importFile(String destDir, String mode, String filter) {
		FileChooser chooser = new FileChooser();
		// A null filter lists every file.
		if (filter != null) chooser.addFilter(filter);
		chooser.setTitle(mode.equals("icon") ? "Select Icon (.png)" : "Select File");
		// Browsing starts at the external storage path.
		chooser.explore(activity, Globals.getExternalPath(activity));
		chooser.setOnSelectionListener(new FileImportListener(this, mode, destDir));
	}

	void showPropertiesDialog(String path) {
		StringBuilder details = new StringBuilder();
		File folder = new File(path).getParentFile();
		try {
			// Manifest.xml sits in the project folder next to the main file, and Name falls back
			// to the folder name.
			Map manifest = activity.parseManifest(Utils.readFile(new File(folder, "Manifest.xml")));
			String text = Utils.readFile(new File(path));
			details.append("Name: " + (manifest.get("Name") != null ? manifest.get("Name") : folder.getName()) + "\n\n");
			if (manifest.get("Version") != null) details.append("Version: " + manifest.get("Version") + "\n\n");
			if (manifest.get("Author") != null) details.append("Author: " + manifest.get("Author") + "\n\n");
			details.append("Type: " + (path.endsWith(".txt") ? "Android App" : path.endsWith(".html") ? "HTML App" : "JS Console App") + "\n\n");
			long[] tally = new long[2];
			measure(folder, tally);
			details.append("Size: " + formatSize(tally[0]) + "\n\n");
			// split drops trailing empty strings, so "a\nb\n" counts as 2 lines.
			details.append("Lines: " + text.split("\n").length + "\n\n");
			details.append("Characters: " + text.length() + "\n\n");
			details.append("File count: " + tally[1] + "\n\n");
			// Hour and minute first, then day, month and year.
			details.append("Modified: " + new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date(new File(path).lastModified())) + "\n\n");
			if (manifest.get("Description") != null) details.append("Description: " + manifest.get("Description"));
		} catch (IOException | XmlPullParserException e) {
			// On a read or parse error the popup is shown, and the dialog still opens with
			// whatever details were added before the failure.
			e.printStackTrace();
			Utils.popup(activity, "Error reading project details", dialogTitle, dialogTheme, dialogStyle);
		}
		new AlertDialog.Builder(activity).setTitle("Project details").setMessage(details.toString())
			.setPositiveButton("Publish", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String[] choices = {"\u25B6 Publish (.jpk)", "\u25B6 Publish and Install"};
					new AlertDialog.Builder(activity).setItems(choices, new PublishChoiceListener(ProjectBrowser.this)).setTitle("Publish").create().show();
				}
			}).create().show();
	}

	// Adds up the size and the count of the files below folder
	private void measure(File folder, long[] tally) {
		// Recursion adds bytes to tally[0] and counts files in tally[1]; folders themselves add
		// nothing.
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) measure(file, tally);
			else {
				tally[0] += file.length();
				tally[1]++;
			}
		}
	}

	private String formatSize(long size) {
		// Sizes of 0 or less print as "0" and skip the logarithm, which is undefined there.
		if (size <= 0) return "0";
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		// digitGroups is the whole number of factors of 1024 in size. 1536 bytes gives 1 and
		// prints "1.5 KB"; 1023 gives 0 and prints "1,023 B".
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
	}

	void showNewDialog(String extension) {
		JASPrompt prompt = new JASPrompt(activity, "New project", "Enter project name", "");
		prompt.setOnPositiveClick(new NewProjectListener(this, prompt, extension));
	}

	void showNewProjectDialog() {
		JASPrompt prompt = new JASPrompt(activity, "New folder", "Enter folder name", "");
		prompt.setOnPositiveClick(new CreateProjectClickListener(this, prompt));
	}

	void showNewFolderDialog() {
		JASPrompt prompt = new JASPrompt(activity, "New folder", "Enter folder name", "");
		prompt.setOnPositiveClick(new CreateFolderClickListener(this, prompt));
	}

	void showNewFileDialog(String extension) {
		JASPrompt prompt = new JASPrompt(activity, "New file", "Enter file name", "");
		prompt.setOnPositiveClick(new CreateScriptClickListener(this, prompt, extension));
	}

	// Zips the long-pressed project into <apps storage>/<name>.jpk; install also opens the install dialog
	void publishProject(boolean install) {
		// The archive goes to the apps storage folder and is named after the long-pressed project
		// folder: Demo becomes Demo.jpk, rooted at Demo/.
		String dir = Globals.getAppsStoragePath(activity);
		String jpk = dir + "/" + new File(menuPath).getName() + ".jpk";
		try {
			// mkdir makes only the last folder, and an existing archive of the same name is
			// overwritten.
			new File(dir).mkdir();
			new ArchiveHelper(activity).zipFolder(menuPath, jpk);
			Utils.popup(activity, "Published to " + jpk, dialogTitle, dialogTheme, dialogStyle);
			// For install, the archive's file Uri goes to the activity's install dialog after
			// publishing.
			if (install) activity.showInstallDialog(Uri.fromFile(new File(jpk)));
		} catch (IOException e) {
			Utils.popup(activity, "Error publishing project", dialogTitle, dialogTheme, dialogStyle);
		}
	}

	void startPublish() {
		new AlertDialog.Builder(activity)
			.setMessage("Publish and Install is a premium feature, Purchase to unlock all premium features and remove ads.")
			.setTitle("Unlock Premium").setPositiveButton("Purchase", new ShutdownListener(this))
			.setNegativeButton("Cancel", new ProjectDismissDialogListener(this)).create().show();
	}

	public boolean goUp() {
		// Group folders sit below the app folder; at the app folder Back is left to the activity.
		if (!rootDir.equals(appPath)) {
			// Loads the parent folder. Stopping at the app folder relies on rootDir being built
			// from appPath as the exact same string.
			loadDirectory(new File(rootDir).getParent());
			return true;
		}
		return false;
	}

	public void updateColumns() {
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Columns grow in bands of screen width: 1080 pixels gives 5, and widths of 2600 or more
		// use width / 160, so 3200 gives 20.
		int columns = screenWidth < 300 ? 2 : screenWidth < 480 ? 3 : screenWidth < 800 ? 4 : screenWidth < 1100 ? 5 : screenWidth < 1400 ? 6 : screenWidth < 1700 ? 7 : screenWidth < 2000 ? 8 : screenWidth < 2300 ? 9 : screenWidth < 2600 ? 10 : screenWidth / 160;
		// The multi-column setting adds one more column.
		if (multiColumns) columns++;
		// For 1080 pixels and 5 columns, tiles are 1080/5 - 1080/40 = 189 wide, and images are 216
		// - 1080/15 = 144 high.
		adapter.setContentWidth(screenWidth / columns - screenWidth / 40);
		adapter.setImageHeight(screenWidth / columns - screenWidth / (columns + 10));
		gridView.setNumColumns(columns);
		adapter.notifyDataSetChanged();
	}

	public void applyDarkTheme() {
		textColor = Color.WHITE;
		// Resource ids, resolved later by setBackgroundResource.
		themeColor = R.color.color14;
		windowBackground = R.color.darkModeColor;
		applyColors();
		// Light status bar mode is cleared on the dark background.
		Dimens.clearLightStatusBar(activity.getWindow().getDecorView());
	}

	public void applyLightTheme() {
		ThemeSettings ts = new ThemeSettings(activity);
		textColor = Color.BLACK;
		themeColor = ts.getThemeRes();
		windowBackground = R.color.color16;
		applyColors();
		// Runs after applyColors has set themeColor, and tints the icons with the resolved theme
		// colour.
		adapter.setImageColorFilter(activity.getResources().getColor(themeColor));
		if (gradientEnabled) {
			// Fades from transparent on the left to the theme colour on the right.
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x00ffffff, activity.getResources().getColor(themeColor)});
			// Replaces the plain background that applyColors just gave the panel.
			panel.setBackground(gd);
		}
		// A white theme colour switches the header text, icons and popups to black.
		if (ts.getColor2() == Color.WHITE) {
			// Overrides the white that applyColors set.
			setHeaderTextColor(textColor);
			Dimens.setLightStatusBar(activity.getWindow().getDecorView());
			dialogTitle = Color.BLACK;
			actionButton.setTextColor(textColor);
		}
	}

	private void applyColors() {
		titleBar.getContainer().setBackgroundResource(themeColor);
		panel.setBackgroundResource(themeColor);
		rootView.setBackgroundResource(windowBackground);
		adapter.setTextColor(textColor);
		adapter.notifyDataSetChanged();
		activity.styleButton(actionButton, themeColor);
		// Header text defaults to white here; applyLightTheme may change it afterwards.
		setHeaderTextColor(Color.WHITE);
	}

	private void setHeaderTextColor(int color) {
		leftLabel.setTextColor(color);
		rightLabel.setTextColor(color);
		titleBar.getTitle().setTextColor(color);
		titleBar.getIcon().setColorFilter(color);
		titleBar.getMenuIcon().setColorFilter(color);
	}
}
