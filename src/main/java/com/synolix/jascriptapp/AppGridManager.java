/*
 * Builds the screen that lists installed script apps as a grid. It also routes taps on that grid
 * to launching an app, creating a home shortcut, showing app details or uninstalling. Each app is
 * a non-hidden subfolder of the private ".apps" folder that holds a main file named after the
 * folder, with the extension .txt, .html or .js, tried in that order. loadApps rebuilds the
 * parallel appNames and icons arrays from that folder, and refreshAsync hands a reload to a
 * RefreshTask on a new thread. setLaunchIntent must be called before any app is opened, because
 * openApp and openScript read and modify that intent.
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
 * Root view controller; builds grid, handles clicks, long‑clicks, search, etc.
 */
public final class AppGridManager {
    /**
     * The owning activity, used as the Context for preferences, resources, the window, system
     * services and every activity start.
     */
    Plugins host;
    CustomGridAdapter gridAdapter;
    LinearLayout topLayout;
    private TitleBarView topBar;
    private GridView appGrid;
    private View rootView;
    private PopupMenu popupMenu;
    /**
     * Absolute path "<files dir>/.apps", where each direct subfolder is one installed app.
     */
    String appsDir;
    private String rootDir;
    /**
     * Main-file path resolved by the last openApp or showAppMenu call, overwritten on each call.
     */
    String selectedPath;
    /**
     * Parallel to appNames, with the same length and index; each entry is either the String path
     * of an icon.png or an Integer drawable resource id.
     */
    Object[] icons;

    String[] appNames;
    private Button searchButton;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Picks the symbol-prefixed labels for the per-app popup menu instead of the plain ones.
     */
    boolean menuIcons;
    private int gridColor;
    private int highlightColor;
    private int backgroundColor;
    private int textColor;
    private int rootBackground;

    public boolean refreshing;
    /**
     * While true, openApp and showAppMenu return without doing anything.
     */
    public boolean locked;
    /**
     * Substring filter applied by loadApps; the empty string matches every name because
     * indexOf("") is 0.
     */
    String searchTerm;
    private int popupTextColor;
    private boolean gradientsEnabled;
    private int toastDuration;
    private int themeRes;
    private boolean multiColumns;
    int sortType;
    int sortOrder;
    /**
     * Supplied through setLaunchIntent and changed in place by openScript and launchViewer
     * (action, component, extras). Extras put by one launch therefore stay on it for the next
     * launch unless they are overwritten.
     */
    private Intent launchIntent;
    /**
     * Results of measureFolder; showAppDetails reads them right after that call.
     */
    int totalSize = 0;
    int fileCount = 0;

    public AppGridManager(Plugins plugins) {
        host = plugins;
        searchTerm = "";
        appsDir = host.getFilesDir().getAbsolutePath() + "/.apps";
        rootDir = appsDir;

        SharedPreferences prefs = host.getSharedPreferences(host.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // Both sort settings are stored as strings. A stored value that is not a number makes
        // Integer.valueOf throw NumberFormatException here, in the constructor.
        sortType = Integer.valueOf(prefs.getString("sort_type", "0"));
        sortOrder = Integer.valueOf(prefs.getString("sort_way", "0"));
        multiColumns = prefs.getBoolean("numcolumns", false);
        gradientsEnabled = prefs.getBoolean("appgradients", true);
        menuIcons = prefs.getBoolean("appmenuicons", true);

        popupTextColor = Color.WHITE;
        toastDuration = 3000;

        // When "apptheme" is off, the toast colour comes from ThemeSettings; otherwise it is the
        // primary dark colour. themeRes is only passed to Utils.popup.
        if (!prefs.getBoolean("apptheme", false)) {
            themeRes = new ThemeSettings(host).getColor2();
        } else {
            themeRes = host.getResources().getColor(R.color.colorPrimaryDark);
        }

        // Creating the folder up front gives loadApps a directory to list, since File.list returns
        // null for a path that does not exist.
        File appsDirFile = new File(appsDir);
        if (!appsDirFile.exists()) {
            appsDirFile.mkdir();
        }

        rootView = LayoutInflater.from(host).inflate(R.layout.main_layout, null);
        rootView.setBackgroundResource(rootBackground);

        topLayout = (LinearLayout) rootView.findViewById(R.id.topLayout);
        topLayout.setBackgroundResource(backgroundColor);

        titleView = (TextView) rootView.findViewById(R.id.headerTitle);
        titleView.setText(host.getResources().getString(R.string.page_header_title));
        subtitleView = (TextView) rootView.findViewById(R.id.headerSubtitle);
        subtitleView.setText(host.getResources().getString(R.string.page_header_subtitle));
        PaintDrawable titleBg = new PaintDrawable(Color.parseColor("#10000000"));
        titleBg.setCornerRadius(10);
        titleView.setBackground(titleBg);
        PaintDrawable subtitleBg = new PaintDrawable(Color.parseColor("#10000000"));
        subtitleBg.setCornerRadius(10);
        subtitleView.setBackground(subtitleBg);

        LinearLayout headerLayout = (LinearLayout) rootView.findViewById(R.id.headerLayout);
        PaintDrawable headerBg = new PaintDrawable(Color.parseColor("#10000000"));
        headerBg.setCornerRadius(10);
        headerLayout.setBackground(headerBg);

        searchButton = (Button) rootView.findViewById(R.id.importButton);
        searchButton.setTypeface(((Plugins) host).iconTypeface);
        searchButton.setOnClickListener(new ImportClickListener(this));
        // The import button stays in the layout but is hidden when the host disables its floating
        // button.
        if (!((Plugins) host).floatingButtonEnabled) {
            searchButton.setVisibility(View.GONE);
        }

        LinearLayout titleBarContainer = (LinearLayout) rootView.findViewById(R.id.titleBarContainer);
        topBar = new TitleBarView(host, "JAScript", 0, titleBarContainer);

        // The circular backgrounds are only applied on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            topBar.getIcon().setBackground(host.getResources().getDrawable(R.drawable.new_circular));
            topBar.getMenuIcon().setBackground(host.getResources().getDrawable(R.drawable.new_circular));
        }

        topBar.getContainer().setBackgroundResource(backgroundColor);
        topBar.getContainer().setOnClickListener(new HeaderToggleListener(this));
        topBar.getIcon().setOnClickListener(new CloseClickListener(this));
        topBar.getMenuIcon().setOnClickListener(new AppPopupMenuClickListener(this));

        gridColor = Color.parseColor("#11777777");
        highlightColor = Color.parseColor("#33777777");

        appGrid = (GridView) rootView.findViewById(R.id.gridview);
        // This is only a starting value; updateColumns sets the real count from the screen width a
        // few lines later.
        appGrid.setNumColumns(3);

        // The adapter starts empty and is filled after the background refresh.
        gridAdapter = new CustomGridAdapter(host, new String[0], new Object[0]);
        gridAdapter.setImageType("path");
        gridAdapter.setTextColor(Color.BLACK);
        gridAdapter.setTextSize(14);
        gridAdapter.setBackgroundColor(gridColor);

        // This has to run after gridAdapter exists, because it sets sizes on the adapter as well
        // as the column count.
        updateColumns();
        appGrid.setAdapter(gridAdapter);

        // The swipe touch listener is attached on every API level except 23.
        if (Build.VERSION.SDK_INT != 23) {
            appGrid.setOnTouchListener(new SwipeDrawerTouchListener(this, rootView, (Plugins) host, false));
        }

        // The first load runs off the UI thread, so the grid appears empty until the refresh
        // delivers data.
        refreshAsync();

        appGrid.setOnItemClickListener(new ListItemClickListener(this));
        appGrid.setOnItemLongClickListener(new ListItemLongClickListener(this));
    }

    public View getRootView() {
        return rootView;
    }

    public void setLaunchIntent(Intent intent) {
        launchIntent = intent;
    }

    /**
     * The main file is resolved as name.txt, then name.html, then name.js. If none exist, the path
     * still ends in ".js". For example, the name "Calc" gives ".apps/Calc/Calc.txt", and if that
     * file is absent it gives ".apps/Calc/Calc.html".
     */
    public void openApp(String name) {
        if (!locked) {
            selectedPath = appsDir + "/" + name + "/" + name + ".txt";
            if (!new File(selectedPath).exists()) {
                selectedPath = selectedPath.replace(".txt", ".html");
                if (!new File(selectedPath).exists()) {
                    selectedPath = selectedPath.replace(".html", ".js");
                }
            }

            // An ACTION_CREATE_SHORTCUT launch returns a shortcut to the caller instead of running
            // the app; a null or any other action runs the app.
            if (launchIntent.getAction() != null) {
                if (launchIntent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
                    createHomeShortcut(selectedPath);
                } else {
                    openScript(selectedPath);
                }
            } else {
                openScript(selectedPath);
            }
        }
    }

    /**
     * Resolves selectedPath the same way openApp does, then offers items with ids 0, 2 and 3; id 1
     * is not used in this menu.
     */
    public void showAppMenu(String name, View view) {
        if (!locked) {
            selectedPath = appsDir + "/" + name + "/" + name + ".txt";
            if (!new File(selectedPath).exists()) {
                selectedPath = selectedPath.replace(".txt", ".html");
                if (!new File(selectedPath).exists()) {
                    selectedPath = selectedPath.replace(".html", ".js");
                }
            }

            popupMenu = new PopupMenu(host, view);
            if (menuIcons) {
                popupMenu.getMenu().add(0, 0, 0, "➣  Run");
                popupMenu.getMenu().add(0, 2, 0, "📄  Details");
                popupMenu.getMenu().add(0, 3, 0, "✂  Uninstall");
            } else {
                popupMenu.getMenu().add(0, 0, 0, "Run");
                popupMenu.getMenu().add(0, 2, 0, "Details");
                popupMenu.getMenu().add(0, 3, 0, "Uninstall");
            }

            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(new MainMenuItemListener(this));
        }
    }

    /**
     * Id 0 opens the .jpk chooser, 1 prompts for a search term, 2 clears the search and 3 installs
     * the bundled apps. Any other id is ignored. It always returns true, so the click counts as
     * handled.
     */
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                openFileChooser();
                break;
            case 1:
                showSearchPrompt();
                break;
            case 2:
                clearSearch();
                break;
            case 3:
                installBundledApps();
                break;
        }
        return true;
    }

    /**
     * The target of uninstalling is the parent folder of the given main-file path, so the whole
     * app folder goes.
     */
    final void confirmUninstall(String path) {
        File folder = new File(path).getParentFile();
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setMessage("Do you really want to uninstall " + folder.getName() + "?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DeleteConfirmListener(this, folder));
        builder.setNegativeButton("No", new AppDismissDialogListener(this));
        AlertDialog alert = builder.create();
        alert.setTitle("Uninstall App");
        alert.show();
    }

    // Package-level entry point to the private folder deletion.
    static void uninstallFolder(AppGridManager manager, File folder) {
        manager.deleteFolder(folder);
    }

    // Recursively deletes the folder, then refreshes the grid and shows a notice.
    private void deleteFolder(File folder) {
        try {
            // If folder is not a directory, listFiles gives null, and the resulting
            // NullPointerException lands in the catch, so neither the refresh nor the notice
            // happens.
            File[] files = folder.listFiles();
            for (int i = 0; i < files.length; i++) {
                File child = files[i];
                child.delete();
                Utils.deleteTree(child);
            }
            folder.delete();
            // The grid is reloaded only after the folder is gone, so the removed app drops out of
            // the list.
            refreshAsync();
            Utils.popup(host, "Uninstalled", popupTextColor, themeRes, toastDuration);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Reads the main file and the Manifest.xml beside it, then builds the text of a dialog. If
     * parsing throws IOException or XmlPullParserException, the dialog still opens with whatever
     * lines were already appended.
     */
    final void showAppDetails(String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        StringBuilder details = new StringBuilder();

        File scriptFile = new File(path);
        String scriptContent = ScriptActivity.readFile(path);
        String manifestContent = ScriptActivity.readFile(new File(scriptFile.getParent() + "/Manifest.xml").getPath());

        try {
            Map<String, String> manifest = ((Plugins) host).parseManifest(manifestContent);
            // The file name without its extension: "/x/Foo/Foo.html" gives "Foo".
            String defaultName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

            // A manifest "Name" wins; without one, the file name without its extension is used.
            if (manifest.get("Name") != null) {
                details.append("Name: " + manifest.get("Name") + "\n\n");
            } else {
                details.append("Name: " + defaultName + "\n\n");
            }

            if (manifest.get("Version") != null) {
                details.append("Version: " + manifest.get("Version") + "\n\n");
            }

            if (manifest.get("Author") != null) {
                details.append("Author: " + manifest.get("Author") + "\n\n");
            }

            // Only one of the extensions can match, so the type is decided by the extension alone.
            String typeName = "Unknown App";
            if (path.endsWith(".txt")) typeName = "Android App";
            if (path.endsWith(".html")) typeName = "HTML App";
            if (path.endsWith(".js")) typeName = "JS Console App";
            details.append("Type: " + typeName + "\n\n");

            // This has to run before totalSize and fileCount are read; the totals include files in
            // nested folders.
            measureFolder(scriptFile.getParent());
            details.append("Size: " + formatSize(totalSize) + "\n\n");
            // String.split drops trailing empty strings, so "a\nb\n" counts as 2 lines, and empty
            // content counts as 1.
            details.append("Lines: " + String.valueOf(scriptContent.split("\n").length) + "\n\n");
            details.append("Characters: " + String.valueOf(scriptContent.length()) + "\n\n");
            details.append("File count: " + fileCount + "\n\n");
            // The install date is the main file's last-modified time.
            details.append("Install date: " + formatDate(scriptFile.lastModified()) + "\n\n");

            if (manifest.get("Description") != null) {
                details.append("Description: " + manifest.get("Description"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        builder.setMessage(details.toString());
        AlertDialog alert = builder.create();
        alert.setTitle("App details");
        alert.show();
    }

    /**
     * Lists the apps folder and sorts the names with FileComparator. It keeps names that are
     * directories, do not start with ".", hold a main file and contain searchTerm, then rebuilds
     * appNames and icons from what is kept.
     */
    final synchronized void loadApps() {
        File appsDirFile = new File(appsDir);
        String[] folders = appsDirFile.list();
        Arrays.sort(folders, new FileComparator(this));

        List<String> matchingFolders = new ArrayList<>();
        for (int i = 0; i < folders.length; i++) {
            String folderPath = appsDir + "/" + folders[i];
            if (new File(appsDir + "/" + folders[i]).isDirectory() && !folders[i].startsWith(".")) {
                String txtFile = folderPath + "/" + folders[i] + ".txt";
                String htmlFile = folderPath + "/" + folders[i] + ".html";
                String jsFile = folderPath + "/" + folders[i] + ".js";
                if (new File(txtFile).exists() || new File(htmlFile).exists() || new File(jsFile).exists()) {
                    // The match is case-sensitive: the term "calc" does not match the folder
                    // "Calc".
                    if (folders[i].indexOf(searchTerm) != -1) {
                        matchingFolders.add(folders[i]);
                    }
                }
            }
        }

        String[] filteredFolders = matchingFolders.toArray(new String[matchingFolders.size()]);
        // Both arrays are newly allocated on each load instead of being modified in place.
        icons = new Object[filteredFolders.length];
        appNames = new String[filteredFolders.length];

        for (int i = 0; i < filteredFolders.length; i++) {
            String folderName = filteredFolders[i];
            appNames[i] = filteredFolders[i];
            String iconPath = appsDir + "/" + filteredFolders[i] + "/icon.png";

            // An app's own icon.png wins; otherwise the icon is a built-in drawable chosen by
            // which main file was resolved.
            if (new File(iconPath).exists()) {
                icons[i] = iconPath;
            } else {
                String folderPath = appsDir + "/" + folderName;
                String scriptPath = folderPath + "/" + folderName + ".txt";
                if (!new File(scriptPath).exists()) {
                    scriptPath = scriptPath.replace(".txt", ".html");
                    if (!new File(scriptPath).exists()) {
                        scriptPath = scriptPath.replace(".html", ".js");
                    }
                }

                if (scriptPath.endsWith(".txt")) {
                    icons[i] = new Integer(R.drawable.page_plain);
                } else if (scriptPath.endsWith(".html")) {
                    icons[i] = new Integer(R.drawable.page_globe);
                } else if (scriptPath.endsWith(".js")) {
                    icons[i] = new Integer(R.drawable.page_lightning);
                } else {
                    icons[i] = new Integer(R.drawable.ic_launcher);
                }
            }
        }
    }

    /**
     * Zeroes the shared counters, so each details view reports only the folder being measured.
     */
    private void measureFolder(String path) {
        totalSize = 0;
        fileCount = 0;
        tallyFolder(path);
    }

    /**
     * Walks the tree depth-first: subfolders recurse, and each plain file adds one to fileCount
     * and its length to totalSize.
     */
    private void tallyFolder(String path) {
        String[] filesList = new File(path).list();
        for (String fileName : filesList) {
            File file = new File(path + "/" + fileName);
            if (file.isDirectory()) {
                tallyFolder(file.getPath());
            } else {
                fileCount++;
                totalSize = (int) (totalSize + file.length());
            }
        }
    }

    /**
     * The unit index is the floor of the logarithm base 1024. For example, 1536 gives index 1 and
     * 1536/1024 = 1.5, so "1.5 KB"; 500 gives index 0, so "500 B". Zero or a negative size returns
     * "0" with no unit.
     */
    private String formatSize(long sizeBytes) {
        if (sizeBytes <= 0) {
            return "0";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int unitIndex = (int) (Math.log10(sizeBytes) / Math.log10(1024));
        double sizeInUnit = sizeBytes / Math.pow(1024, unitIndex);
        // At most one decimal and with grouping separators: 1023 bytes stays in index 0 and
        // formats as "1,023 B".
        String formatted = new DecimalFormat("#,##0.#").format(sizeInUnit);
        return "" + formatted + " " + units[unitIndex];
    }

    private String formatDate(long timestamp) {
        // 24-hour time followed by day/month/year, in the default locale and time zone.
        return new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date(timestamp));
    }

    /**
     * The prompt is prefilled with the current term; PromptPositiveClick receives the confirmed
     * input.
     */
    private void showSearchPrompt() {
        JASPrompt prompt = new JASPrompt(host, "Search", "Enter search term", searchTerm);
        prompt.setOnPositiveClick(new PromptPositiveClick(this, prompt));
    }

    /**
     * An empty term matches every folder name, so the next load shows all apps.
     */
    private void clearSearch() {
        searchTerm = "";
        refreshAsync();
    }

    /**
     * Used for HTML and JS apps: it sets ACTION_SEND, the viewer component and the "path" and
     * "source" extras on the shared launch intent, then starts it with a fade.
     */
    private void launchViewer(String path, Class viewerClass) {
        launchIntent.setAction(Intent.ACTION_SEND);
        launchIntent.setComponent(new ComponentName(host, viewerClass));
        launchIntent.putExtra("path", path);
        launchIntent.putExtra("source", "Plugins");
        host.startActivity(launchIntent);
        host.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    /**
     * Finds the app's process named "<package>:scriptactivity" in the running processes and kills
     * it by pid. Null results from the system service or from the process list are skipped.
     */
    final void killScriptProcess() {
        ActivityManager manager = (ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.processName.equals(host.getPackageName() + ":scriptactivity")) {
                        android.os.Process.killProcess(info.pid);
                    }
                }
            }
        }
    }

    /**
     * Opens a chooser for .jpk files at the external path; PluginSelectListener handles the chosen
     * file.
     */
    final void openFileChooser() {
        FileChooser chooser = new FileChooser();
        chooser.addFilter(".jpk");
        chooser.setTitle("Select App (.jpk)");
        chooser.explore(host, Globals.getExternalPath(host));
        chooser.setOnSelectionListener(new PluginSelectListener(this));
    }

    /**
     * Unpacks the apps bundled under assets "apps" into the apps folder, then reloads the grid.
     */
    private void installBundledApps() {
        copyAssets("apps", appsDir);
        refreshAsync();
    }

    /**
     * Only asset names containing a dot are passed to extractAssets. A failing archive is skipped
     * without stopping the others, and a failure to list the assets skips all of them. For
     * example, srcDir "apps" and the name "x.jpk" give "apps/x.jpk", while an empty srcDir adds no
     * slash.
     */
    private void copyAssets(String srcDir, String dstDir) {
        try {
            String[] assets = host.getAssets().list(srcDir);
            ArchiveHelper archiveHelper = new ArchiveHelper(host);
            for (int i = 0; i < assets.length; i++) {
                if (assets[i].indexOf(".") != -1) {
                    String assetPath = srcDir + (srcDir.length() == 0 ? "" : "/") + assets[i];
                    try {
                        archiveHelper.extractAssets(host, assetPath, dstDir);
                    } catch (IOException e) {
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Switches to white text on dark colour resources and clears the light status-bar flag so the
     * status icons suit a dark bar.
     */
    public void applyDarkTheme() {
        textColor = Color.WHITE;
        backgroundColor = R.color.colorPrimaryDark;
        rootBackground = R.color.colorPrimaryLightDark;

        topBar.getContainer().setBackgroundResource(backgroundColor);
        topLayout.setBackgroundResource(backgroundColor);
        rootView.setBackgroundResource(rootBackground);

        gridAdapter.setTextColor(textColor);
        gridAdapter.notifyDataSetChanged();

        ((Plugins) host).styleButton(searchButton, backgroundColor);

        titleView.setTextColor(textColor);
        subtitleView.setTextColor(textColor);
        topBar.getTitle().setTextColor(textColor);
        topBar.getIcon().setColorFilter(textColor);
        topBar.getMenuIcon().setColorFilter(textColor);

        Dimens.clearLightStatusBar(host.getWindow().getDecorView());
    }

    /**
     * Uses black text and the theme's colour resource, tints the window and recent-task entry, and
     * draws the top layout as a gradient or a flat colour.
     */
    public void applyLightTheme() {
        ThemeSettings themeSettings = new ThemeSettings(host);
        textColor = Color.BLACK;
        backgroundColor = themeSettings.getThemeRes();
        rootBackground = R.color.colorPrimaryLightLight;

        topBar.getContainer().setBackgroundResource(backgroundColor);
        topLayout.setBackgroundResource(backgroundColor);
        rootView.setBackgroundResource(rootBackground);

        gridAdapter.setTextColor(textColor);
        host.getWindow().getDecorView().setBackgroundColor(host.getResources().getColor(backgroundColor));

        // Build.VERSION.SDK is the API level as a String, so it is parsed before the comparison.
        if (Integer.valueOf(Build.VERSION.SDK) >= 21) {
            Bitmap icon = BitmapFactory.decodeResource(host.getResources(), R.drawable.ic_launcher);
            host.setTaskDescription(new ActivityManager.TaskDescription("Plugins", icon, host.getResources().getColor(backgroundColor)));
        }

        gridAdapter.notifyDataSetChanged();
        if (gradientsEnabled) {
            // Left-to-right gradient that ends in the theme colour.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{16777215, host.getResources().getColor(backgroundColor)});
            gradient.setCornerRadius(0);
            topLayout.setBackground(gradient);
        } else {
            topLayout.setBackgroundColor(host.getResources().getColor(backgroundColor));
        }

        ((Plugins) host).styleButton(searchButton, backgroundColor);

        // Text and icons are set to black, and the status bar is made light, only when the theme's
        // second colour is white; otherwise they keep their earlier colours.
        if (themeSettings.getColor2() == Color.WHITE) {
            titleView.setTextColor(textColor);
            subtitleView.setTextColor(textColor);
            topBar.getTitle().setTextColor(textColor);
            topBar.getIcon().setColorFilter(textColor);
            topBar.getMenuIcon().setColorFilter(textColor);

            Dimens.setLightStatusBar(host.getWindow().getDecorView());
            popupTextColor = textColor;
            searchButton.setTextColor(textColor);
        }
    }

    /**
     * The shortcut reopens Plugins with the "scriptPath" extra, and the NEW_TASK and MULTIPLE_TASK
     * flags let it start in a new task.
     */
    public void createHomeShortcut(String scriptPath) {
        Class pluginsClass;
        try {
            pluginsClass = Class.forName("com.synolix.jascriptapp.Plugins");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        Intent shortcutIntent = new Intent(host, pluginsClass);
        shortcutIntent.putExtra("scriptPath", scriptPath);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // Shortcut name is the file name without its extension, and the icon is icon.png in the
        // same folder.
        createShortcut(shortcutIntent, scriptPath.substring(scriptPath.lastIndexOf("/") + 1, scriptPath.lastIndexOf(".")), scriptPath.substring(0, scriptPath.lastIndexOf("/")) + "/icon.png");
    }

    /**
     * Builds the result for the launcher's create-shortcut request. An existing icon.png is scaled
     * to 128x128 without filtering; otherwise the launcher icon resource is used.
     */
    private void createShortcut(Intent shortcutIntent, String shortcutName, String iconPath) {
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);

        if (new File(iconPath).exists()) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(BitmapFactory.decodeFile(iconPath), 128, 128, false));
        } else {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(host, R.drawable.ic_launcher));
        }

        // setResult has to come before finishing so the caller receives the shortcut. On API 21
        // and later, the task is also removed from recents.
        host.setResult(Activity.RESULT_OK, intent);
        if (Build.VERSION.SDK_INT >= 21) {
            host.finishAndRemoveTask();
        } else {
            host.finish();
        }
    }

    /**
     * ".html" opens HTMLView and ".js" opens JSConsole through launchViewer. Any other path,
     * including ".txt", goes to ScriptActivity with the intent's action left unchanged. A missing
     * class is rethrown as NoClassDefFoundError.
     */
    public void openScript(String path) {
        if (path.endsWith(".html")) {
            Class viewerClass;
            try {
                viewerClass = Class.forName("com.synolix.jascriptapp.HTMLView");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            launchViewer(path, viewerClass);
        } else if (path.endsWith(".js")) {
            Class viewerClass;
            try {
                viewerClass = Class.forName("com.synolix.jascriptapp.JSConsole");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            launchViewer(path, viewerClass);
        } else {
            Class scriptClass;
            try {
                scriptClass = Class.forName("com.synolix.jascriptapp.ScriptActivity");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            launchIntent.setComponent(new ComponentName(host, scriptClass));
            launchIntent.putExtra("path", path);
            startTaskOrActivity(launchIntent);
        }
    }

    /**
     * On API 21 and later, it looks for an existing app task whose base intent carries the same
     * "path" extra and starts the intent in that task; if there is no match, it starts a new
     * activity. Older versions always start a new activity.
     */
    private void startTaskOrActivity(Intent intent) {
        boolean alreadyRunning = false;
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityManager activityManager = (ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            for (int i = 0; i < tasks.size(); i++) {
                ActivityManager.RecentTaskInfo taskInfo = tasks.get(i).getTaskInfo();
                if (taskInfo.baseIntent.hasExtra("path") && taskInfo.baseIntent.getExtras().getString("path").equals(intent.getExtras().getString("path"))) {
                    alreadyRunning = true;
                    tasks.get(i).startActivity(host, intent, intent.getExtras());
                    host.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    break;
                }
            }
            if (!alreadyRunning) {
                host.startActivity(intent);
                host.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        } else {
            host.startActivity(intent);
            host.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        }
    }

    /**
     * Picks the column count from the screen width in pixels, adds one if "numcolumns" is on, then
     * sizes the adapter's cells.
     */
    public void updateColumns() {
        int screenWidth = host.getWindowManager().getDefaultDisplay().getWidth();
        int columnCount = 2;

        if (screenWidth >= 300) {
            // Widths under 300 keep 2 columns. From 300, each band adds a column: under 480 gives
            // 3, under 800 gives 4, and so on up to 10 below 2600. Above that the count is
            // width/160, so 3200 gives 20.
            columnCount = screenWidth < 480 ? 3 : screenWidth < 800 ? 4 : screenWidth < 1100 ? 5 : screenWidth < 1400 ? 6 : screenWidth < 1700 ? 7 : screenWidth < 2000 ? 8 : screenWidth < 2300 ? 9 : screenWidth < 2600 ? 10 : (int) Math.floor(screenWidth / 160);
        }

        if (multiColumns) {
            columnCount++;
        }

        // For example, a 720-pixel width gives 4 columns, a content width of 180 - 18 = 162 and an
        // image height of 180 - 720/14 = 180 - 51 = 129.
        gridAdapter.setContentWidth(screenWidth / columnCount - screenWidth / 40);
        gridAdapter.setImageHeight(screenWidth / columnCount - screenWidth / (columnCount + 10));
        appGrid.setNumColumns(columnCount);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Each call starts its own thread; loadApps is synchronized, so overlapping refreshes load in turn.
     */
    public void refreshAsync() {
        new Thread(new RefreshTask(this)).start();
    }
}
