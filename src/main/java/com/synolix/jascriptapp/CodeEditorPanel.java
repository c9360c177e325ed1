/*
 * Builds and runs one code editor tab for the host edit. The constructor inflates the layout,
 * wires the editor, the footer symbol keys, the autocomplete list and the title-bar icons to
 * listener classes that call back into this panel, and loads the file at filePath. Preferences and
 * an optional theme file reach the views through applyPreferences and then applyThemeValues, which
 * falls back to the built-in themes through refreshAll. Search, regex search, replace, Rhino-based
 * linting, semicolon insertion, reflection-driven completion and the history lists share state in
 * fields such as searchMatches, errors, warnings and recentsPrefs. The host calls onPause,
 * onResume and onDestroy to stop and restart the one-second ticker and to release the broadcast
 * receiver.
 */
package com.synolix.jascriptapp;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.app.ShareCompat;

import com.synolix.jascriptapp.adapters.CustomListAdapter;
import com.synolix.jascriptapp.utils.FileChooser;
import com.synolix.jascriptapp.utils.Interval;
import com.synolix.jascriptapp.utils.JASHandler;
import com.synolix.jascriptapp.utils.JASPrompt;
import com.synolix.jascriptapp.utils.UndoRedo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.CompilerEnvirons;
import org.mozilla.javascript.Parser;

public final class CodeEditorPanel {
  /**
   * Filled lazily by loadClassNames from edit.getClassNames(). fullClassNames holds full names,
   * simpleClassNames the part after the last dot, and classIcons one icon string per class.
   */
  List fullClassNames;
  List classIcons;
  /**
   * True only while fixMissingSemicolons inserts and deletes semicolons. It is reset before that
   * method lints the text again.
   */
  boolean fixingSemicolons;
  private String defaultFileName;
  String filePicked;
  String defaultClassPath;
  JASPrompt activePrompt;
  private boolean editorThemeEnabled;
  boolean wordWrap;
  private boolean lineNumbers;
  private String backgroundColorName;
  private String textSizeValue;
  String autosaveMode;
  boolean autoComplete;
  /**
   * The four mode setters keep at most one of searchNavMode, undoRedoMode and selectMode true.
   * Together these flags decide what the two cursor icons do in moveCursorLeft and
   * moveCursorRight.
   */
  boolean searchNavMode;
  boolean undoRedoMode;
  private Pattern autoCompletePattern;
  boolean lockFlag;
  boolean debugMode;
  /**
   * Sent as the "pos" extra by both runWith and runAsHtml, and set through setPosition.
   */
  int runPosition;
  private boolean strictMode;
  /**
   * Reset to 0 by runWith after an activity has been started.
   */
  int pendingRunCount;
  AsyncTask task;
  boolean zebraLines;
  boolean footerInputKeys;
  private boolean floatingRunButton;
  boolean blockHighlight;
  String errorDetectMode;
  boolean selectMode;
  private int panelBackgroundRes;
  private boolean appThemeEnabled;
  private Paint numberPaint;
  private Paint linePaint;
  private Paint zebraPaint;
  float touchStartX, touchStartY, touchLastX, touchLastY;
  /**
   * Three parallel lists built by initSuggestionAdapter. Index 0 holds completion words, index 1
   * their descriptions and index 2 their icon strings. They are appended to the working lists on
   * each global rebuild.
   */
  private List[ ] codeSamples;
  /**
   * Working candidate lists, kept index-aligned. suggestionTypes holds the completion words,
   * suggestionNames their descriptions and suggestionIcons the icon strings. updateSuggestions or
   * resolveSuggestions clears and refills them.
   */
  private List suggestionTypes;
  private List suggestionNames;
  private List suggestionIcons;
  /**
   * Both maps are created together in parseSource, so when warnings is non-null errors is too.
   * Keys are Integers and values are SearchMatch objects whose text, start and end the error,
   * warning and semicolon code read.
   */
  Map errors, warnings;
  private int lintCount;
  /**
   * WavyUnderlineSpan instances for lint results. removeSearchSpans detaches them, and clearSpans
   * empties the list.
   */
  List highlightSpans;
  boolean busy;
  private String[ ] menuItemPlainTitles;
  private String[ ] menuItemTitles;
  private String[ ] themeLines;
  boolean removeMode, lastClearMode;
  /**
   * Background spans of the current search, keyed 0, 1, 2 in match order. That key order is what
   * removeSearchHighlights relies on when it removes them.
   */
  private SparseArray searchSpans;
  /**
   * Start and end offsets of the current search matches. matchIndexBase indexes into this list
   * when stepping through matches.
   */
  List searchMatches;
  private boolean printMode;
  private int themeColor;
  private boolean showMenuIcons;
  private boolean strokeZebra;
  private PopupMenu overflowMenu;
  boolean lastWasConstructors;
  ClickableSpan linkSpan1, linkSpan2, linkSpan3;
  private ScheduledExecutorService scheduler;
  AlertDialog tutorialDialog;
  public int popupBackground;
  boolean inlineFormat, inlineFormatInWrap, autosaveOnSwitch;
  String headerBackground;
  String blockHighlightColor;
  String zebraLineColor;
  String errorLineColor, warningColor;
  String searchMatchColor, textColorName, titleTextColor, subTitleTextColor;
  CustomListAdapter suggestionAdapter;
  List filteredNames, filteredTypes, filteredIcons;
  List simpleClassNames;
  private int accentColorRes = R.color.actionBar;
  /**
   * -1 means no selection has been saved. onPause and saveSelection store the selection, and
   * applyPreferences restores it when both values are set.
   */
  int selectionStartSaved = -1, selectionEndSaved = -1;
  /**
   * Key to value strings read by loadThemeFile. applyThemeValues applies them. A LinkedHashMap
   * keeps file order.
   */
  private Map themeValues = new LinkedHashMap();
  /**
   * Positions matter: applyThemeValues reads themeKeys[0] through themeKeys[25] by number.
   * Inserting a key in the middle would shift what every later index applies.
   */
  private String[ ] themeKeys = {
    "theme", "editor_background", "editor_parent_background", "editor_text", 
    "editor_numbering", "editor_line", "header", "scroller_text",
    "scroller_background",  "scroller_box_background", "autocomplete_background",
    "autocomplete_border", "select_highlight", "block_highlight", "line_highlight",
    "errorline_highlight", "actionbar_background", "statusbar_background",
    "search_match", "header_text", "autocomplete_text", "autocomplete_sub_text", "warnings_highlight",
    "autocomplete_divider", "zebra_lines_stroked", "status_theme"
  };
  /**
   * Cleared by updateSuggestions when completion fails with an exception.
   */
  boolean completing = false;
  /**
   * Caret offset of the previous updateSuggestions call. A caret left of it forces the candidate
   * lists to be rebuilt instead of only filtered again.
   */
  int lastCompletePos = 0;
  /**
   * Index of the selected match in searchMatches. The search dialogs reset it to 0, and the jump
   * methods wrap it around at either end.
   */
  private int matchIndexBase = 0;
  String searchText = "";
  String currentText = null;
  private int matchStartCount = 0, matchEndCount = 0;
  /**
   * highlightMatches clears this flag. While it is set, startReplace shows a message instead of
   * the replace prompt.
   */
  boolean replaceLocked = false;
  Edit edit;
  String filePath;
  int pendingCounter;
  long pauseTime;
  public int popupDuration;
  private Typeface iconFont;
  List scratchList;
  private boolean editorCustomTheme;
  /**
   * "0" highlights the whole text asynchronously and "1" highlights only the visible range. The
   * constructor defaults to "0" but applyPreferences defaults to "1".
   */
  String syntaxMode;
  /**
   * True for unsaved tabs and .txt files, false for any other extension. It gates class-name
   * completion, error detection, Android run targets and the highlighter rule set.
   */
  boolean androidProject;
  private Bitmap appIcon;
  float screenWidth;
  private float screenHeight;
  private int headerTextColor;
  public int errorColor;
  public int popupTextColor;
  private RelativeLayout rootLayout;
  FrameLayout editorFrame;
  TextView titleView, linkView;
  private LinearLayout headerBar;
  LinearLayout bottomBar;
  HorizontalScrollView footerScroll;
  private Button runButton;
  public NumEditText numEditor;
  public EditText editor;
  private UndoRedo undoRedo;
  private int highlightColor;
  boolean syntaxHighlight;
  private SyntaxHighlighter highlighter;
  boolean autoErrorDetect;
  private LastLengthWatcher lastLengthWatcher;
  LinearLayout autocompletePanel;
  ListView suggestionList;
  /**
   * Index k of this array is also the tag String.valueOf(k) of its footer key. Entries 0 and 1
   * (space and newline) have no key.
   */
  String[ ] symbols;
  LinearLayout bottomRightLayout;
  public ScrollView scrollView;
  /**
   * Set to 80 percent of the screen height in the constructor.
   */
  int scrollMaxHeight;
  LinearLayout footerPanel;
  TextView percentView;
  private LinearLayout toolbarLayout;
  private TitleBarView titleBar;
  public ImageView menuIcon;
  private TextView runIcon, saveIcon, cursorLeftIcon, cursorRightIcon;
  private TextView statusView;
  TextView consoleView;
  private Intent launchIntent;
  private String syntaxThemeFile;
  private BroadcastReceiver lineReceiver;
  SharedPreferences recentsPrefs;
  /**
   * Histories stored as strings joined by historyDivider, newest first. They mirror the matching
   * keys in recentsPrefs.
   */
  String recentFiles, propsHistory, searchHistory, regexHistory;
  private String historyDivider;

  /**
   * Builds the whole view tree for one tab. Order matters here: initDefaultColors must run before
   * any Color.parseColor of the color strings and before initSuggestionAdapter, which reads
   * titleTextColor and subTitleTextColor.
   */
  public CodeEditorPanel(Edit edit, String filePath) {
    this.edit = edit;
    this.filePath = filePath;
    pendingCounter = 0;
    pauseTime = 0;
    popupDuration = 4000;
    iconFont = Typeface.createFromAsset(edit.getResources().getAssets(), "fonts/icofont.ttf");
    scratchList = new ArrayList();
    SharedPreferences preferences = edit.getSharedPreferences(edit.getPackageName() + "_preferences", 0);
    editorCustomTheme = preferences.getBoolean("editorcustomtheme", false);
    syntaxMode = preferences.getString("syntax_mode", "0");
    androidProject = true;
    // A tab with no file, or with a .txt file, counts as an Android project. Any other extension,
    // such as .js or .html, turns off class-name completion and error detection.
    if (filePath == null || filePath.endsWith(".txt")) {
      androidProject = true;
    } else {
      androidProject = false;
    }
    appIcon = BitmapFactory.decodeResource(edit.getResources(), R.drawable.ic_launcher);
    // Screen size in pixels from the default display. It sizes the autocomplete panel, the scroll
    // limit and the icon padding.
    screenWidth = edit.getWindowManager().getDefaultDisplay().getWidth();
    screenHeight = edit.getWindowManager().getDefaultDisplay().getHeight();
    headerTextColor = Color.WHITE;
    initDefaultColors();
    initMenuLabels();
    // These two parses need the strings that initDefaultColors just filled.
    errorColor = Color.parseColor(errorLineColor);
    popupTextColor = Color.parseColor(textColorName);
    rootLayout = (RelativeLayout)LayoutInflater.from(edit).inflate(R.layout.edit_text, null);
    editorFrame = (FrameLayout)rootLayout.findViewById(R.id.frameLayout);
    titleView = (TextView) rootLayout.findViewById(R.id.headerTitle);
    linkView = (TextView) rootLayout.findViewById(R.id.linkHeaderTitle);
    linkView.setMovementMethod(LinkMovementMethod.getInstance());
    headerBar = (LinearLayout) rootLayout.findViewById(R.id.header);
    bottomBar = (LinearLayout) rootLayout.findViewById(R.id.footer);
    footerScroll = (HorizontalScrollView) rootLayout.findViewById(R.id.buttons);
    LinearLayout buttons = (LinearLayout) rootLayout.findViewById(R.id.buttonBar);
    buttons.setPadding(5, 5, 5, 5);
    runButton = (Button) rootLayout.findViewById(R.id.runButton);
    runButton.setTypeface(iconFont);
    runButton.setTextColor(Color.parseColor(textColorName));
    runButton.setOnClickListener(new ToolbarClickListener(this));
    runButton.setOnLongClickListener(new TabLongClickListener(this));
    titleView.setOnTouchListener(new TabSwipeTouchListener(this));
    numEditor = (NumEditText) rootLayout.findViewById(R.id.NumText);
    // editor is the EditText inside the NumEditText. The undo history, the syntax highlighter and
    // both text watchers attach to it.
    editor = numEditor.getEditor();
    undoRedo = new UndoRedo(editor);
    // The EditText's own highlight color is kept so both built-in themes can restore it after a
    // theme file has replaced it.
    highlightColor = editor.getHighlightColor();
    syntaxHighlight = edit.getSharedPreferences(edit.getPackageName() + "_preferences", 0).getBoolean("syntaxhighlight", false);
    highlighter = new SyntaxHighlighter(editor, syntaxHighlight);

    // 268435456 is EditorInfo.IME_FLAG_NO_EXTRACT_UI. It keeps the keyboard from replacing the
    // editor with its full-screen extract view in landscape.
    editor.setImeOptions(268435456);
    editor.setOnFocusChangeListener(new EditorFocusListener(this));
    editor.setOnClickListener(new EditorClickListener(this));
    if (!androidProject) {
      autoErrorDetect = false;
    }
    // EditorTextWatcher is added before LastLengthWatcher, so it is notified first for each
    // change.
    editor.addTextChangedListener(new EditorTextWatcher(this));
    lastLengthWatcher = new LastLengthWatcher(editor);
    editor.addTextChangedListener(lastLengthWatcher);
    LinearLayout layoutGravity = (LinearLayout) rootLayout.findViewById(R.id.bottom);
    // Gravity 1 is CENTER_HORIZONTAL.
    layoutGravity.setGravity(1);
    layoutGravity.setPadding(0, 0, 0, 0);
    initSuggestionAdapter();

    autocompletePanel = new LinearLayout(edit);
    // Panel is the screen width minus 40 px wide and 170 px tall. It starts hidden.
    autocompletePanel.setLayoutParams(new LinearLayout.LayoutParams((int)screenWidth - 40, 170));

    suggestionList = new ListView(edit);
    suggestionList.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0));
    suggestionList.setPadding(10, 5, 5, 5);
    autocompletePanel.setVisibility(View.GONE);
    suggestionList.setAdapter(suggestionAdapter);
    symbols = new String[] {
      " ", "\n", "{", "}", "(", ")", "[", "]", "=", ";", "+", "-", "/", "*", ":", "|", "!", "&", "?", "%", "~", "^", "<", ">", ","
    };
    
    // the space and newline entries get no footer key
    for (int k = 0; k < symbols.length; k++) {
      if (k >= 2) {
        TextView label = new TextView(edit);
        // The tag is the key's index in symbols. applyTextColor and applyDarkTheme look the key up
        // again by this tag to recolor it.
        label.setTag(String.valueOf(k));
        label.setBackgroundColor(0);
        label.setPadding(20, 10, 20, 10);
        label.setTextColor(Color.parseColor(textColorName));
        label.setTextSize(18);
        label.setOnClickListener(new InsertTextClickListener(this));
        label.setOnLongClickListener(new HidePanelLongClickListener(this));
        label.setText(symbols[k]);
        buttons.addView(label);
      }
    }
    suggestionList.setOnItemClickListener(new AutocompleteItemClickListener(this));
    autocompletePanel.addView(suggestionList);
    layoutGravity.addView(autocompletePanel);
    bottomRightLayout = (LinearLayout) rootLayout.findViewById(R.id.bottomright);
    // Gravity 85 is BOTTOM | RIGHT (80 | 5).
    bottomRightLayout.setGravity(85);
    scrollView = ((ScrollView) rootLayout.findViewById(R.id.numtextscroller));
    // For example, a 2000 px tall screen gives 1600.
    scrollMaxHeight = (int)(0.8D * (double)screenHeight);
    footerPanel = new LinearLayout(edit);
    footerPanel.setOrientation(LinearLayout.VERTICAL);
    footerPanel.setBackgroundColor(Color.parseColor(headerBackground));
    // A zero-duration animation parks the percent panel 50 px past the right screen edge, out of
    // view.
    footerPanel.animate().x(screenWidth + 50).setDuration(0).start();

    percentView = new TextView(edit);
    percentView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    percentView.setText("100%");
    percentView.setGravity(17);
    percentView.setTextSize(12);
    percentView.setMaxLines(1);
    percentView.setPadding(5, 2, 5, 2);
    percentView.setOnTouchListener(new ScrollDragTouchListener(this));

    JASHandler handler = new JASHandler( );
    handler.handleMessage(new MarkerAnimationHandler(this));

    // View.setOnScrollChangeListener exists from API 23. Older releases observe scrolling through
    // the view tree instead. Both listeners get the same handler.
    if(Build.VERSION.SDK_INT >= 23) {
      scrollView.setOnScrollChangeListener(new EditorScrollListener(this, handler));
    } else {
      scrollView.getViewTreeObserver().addOnScrollChangedListener(new EditorScrollChangedListener(this, handler));
    }

    footerPanel.addView(percentView);
    bottomRightLayout.addView(footerPanel);
    toolbarLayout = (LinearLayout) rootLayout.findViewById(R.id.toolbar);
    titleBar = new TitleBarView(edit, "JAScript", 0, toolbarLayout);
    titleBar.getContainer().setOnClickListener(new ToggleVisibilityClickListener(this));
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      titleBar.getIcon().setBackground(edit.getResources().getDrawable(R.drawable.ripple));
      titleBar.getMenuIcon().setBackground(edit.getResources().getDrawable(R.drawable.ripple));
    }
    titleBar.getIcon().setOnClickListener(new SidebarClickListener(this));
    menuIcon = titleBar.getMenuIcon();
    menuIcon.setOnClickListener(new ActionClickListener(this));

    // Horizontal padding of the title-bar icons, one sixtieth of the screen width: 18 px on a 1080
    // px wide screen.
    int pad = (int)screenWidth / 60;

    // The four title-bar icons are glyphs of fonts/icofont.ttf. The mode setters later swap only
    // the glyphs of the two cursor icons.
    runIcon = new TextView(edit);
    runIcon.setTypeface(iconFont);
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      runIcon.setBackground(edit.getResources().getDrawable(R.drawable.ripple));
    }
    runIcon.setTextSize(21);
    runIcon.setMaxLines(1);
    runIcon.setPadding(pad, 5, pad, 5);
    runIcon.setGravity(Gravity.BOTTOM);
    runIcon.setTextColor(Color.WHITE);
    runIcon.setText("\ued88");
    runIcon.setOnClickListener(new TabClickListener(this));
    runIcon.setOnLongClickListener(new RunLongClickListener(this));
    saveIcon = new TextView(edit);
    saveIcon.setText("\uefdb");
    saveIcon.setTypeface(iconFont);
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      saveIcon.setBackground(edit.getResources().getDrawable(R.drawable.ripple));
    }
    saveIcon.setTextSize(21);
    saveIcon.setMaxLines(1);
    saveIcon.setPadding(pad, 5, pad, 5);
    saveIcon.setGravity(Gravity.BOTTOM);
    saveIcon.setTextColor(Color.WHITE);
    saveIcon.setOnClickListener(new SaveClickListener(this));
    saveIcon.setOnLongClickListener(new SaveLongClickListener(this));
    cursorLeftIcon = new TextView(edit);
    cursorLeftIcon.setText("\ueb2a");
    cursorLeftIcon.setTypeface(iconFont);
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      cursorLeftIcon.setBackground(edit.getResources().getDrawable(R.drawable.ripple));
    }
    cursorLeftIcon.setTextSize(22);
    cursorLeftIcon.setMaxLines(1);
    cursorLeftIcon.setPadding(pad, 5, pad, 5);
    cursorLeftIcon.setGravity(Gravity.BOTTOM);
    cursorLeftIcon.setTextColor(Color.WHITE);
    cursorLeftIcon.setOnClickListener(new PopupMenuClickListener(this));
    cursorLeftIcon.setOnLongClickListener(new CursorLeftLongClickListener(this));
    cursorRightIcon = new TextView(edit);
    cursorRightIcon.setText("\ueb2b");
    cursorRightIcon.setTypeface(iconFont);
    if (android.os.Build.VERSION.SDK_INT >= 21) {
      cursorRightIcon.setBackgroundDrawable(edit.getResources().getDrawable(R.drawable.ripple));
    }
    cursorRightIcon.setTextSize(22);
    cursorRightIcon.setMaxLines(1);
    cursorRightIcon.setPadding(pad, 5, pad, 5);
    cursorRightIcon.setGravity(Gravity.BOTTOM);
    cursorRightIcon.setTextColor(Color.WHITE);
    cursorRightIcon.setOnClickListener(new OverflowClickListener(this));
    cursorRightIcon.setOnLongClickListener(new CursorRightLongClickListener(this));
    titleBar.getActionLayout().addView(runIcon);
    titleBar.getActionLayout().addView(saveIcon);
    titleBar.getActionLayout().addView(cursorLeftIcon);
    titleBar.getActionLayout().addView(cursorRightIcon);
    // Same view id as titleView, so statusView and titleView refer to one TextView.
    statusView = (TextView) rootLayout.findViewById(R.id.headerTitle);
    bottomBar.setGravity(80);

    consoleView = new TextView(edit);
    consoleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));
    // Console output area, added hidden at the bottom. Tapping it goes to HideBarClickListener.
    consoleView.setBackgroundColor(Color.parseColor("#80202520"));
    consoleView.setTextColor(Color.WHITE);
    consoleView.setSingleLine(false);
    consoleView.setTextSize(13);
    consoleView.setTextIsSelectable(true);

    consoleView.setPadding(15, 20, 15, 20);
    consoleView.setVisibility(View.GONE);
    consoleView.setOnClickListener(new HideBarClickListener(this));
    bottomBar.addView(consoleView);
    // The tutorial dialog is built once here and kept in tutorialDialog.
    buildTutorialDialog();

    // Text is loaded only for an existing regular file. The title shows the name after the last
    // "/".
    if (filePath != null && new File(filePath).exists() && !new File(filePath).isDirectory()) {
      editor.setText(readFileContents(filePath));
      titleView.setText(filePath.substring(filePath.lastIndexOf("/") + 1));
    }
    launchIntent = edit.getIntent();
    launchIntent.getAction();
    launchIntent.getType();
    syntaxThemeFile = preferences.getString("syntax_theme_file", null);
    // The theme file is parsed here only when the custom-theme preference is on. loadThemeFile
    // itself also requires a purchase.
    if (editorCustomTheme) {
      loadThemeFile(syntaxThemeFile);
    }
    lineReceiver = new LineHighlightReceiver(this);
    // onDestroy unregisters this receiver.
    edit.registerReceiver(lineReceiver, new IntentFilter("ACTION_ERROR_MESSAGE") );
    recentsPrefs = edit.getSharedPreferences("Recents", 0);
    recentFiles = recentsPrefs.getString("recents", "");
    propsHistory = recentsPrefs.getString("propshistory", "");
    searchHistory = recentsPrefs.getString("searchhistory", "");
    regexHistory = recentsPrefs.getString("regsearchhistory", "");
    // Separator between entries of all four history strings.
    historyDivider = "_#_@div@_#_";
    // Both timers start at construction. onPause and onResume later stop and restart only the
    // ticker.
    startTicker();
    startIntervalTimer();
  }

  /**
   * Either the app-theme or the editor-theme preference selects applyLightTheme (black panels,
   * white text). Otherwise applyDarkTheme uses the ThemeSettings colors on white panels.
   */
  private void applyThemeMode() {
    if (appThemeEnabled || editorThemeEnabled) {
      applyLightTheme();
    } else {
      applyDarkTheme();
    }
  }

  /**
   * Applies a loaded theme file on top of the current look. This happens only when the
   * custom-theme preference is on, themeValues is non-null and the theme file still exists. In
   * every other case refreshAll restores the defaults and the built-in theme.
   */
  private void applyThemeValues() {
    Map values = themeValues;
    // Each key is optional. A key missing from the file leaves the matching color as the built-in
    // theme or an earlier call set it.
    if (editorCustomTheme && (values != null) && (syntaxThemeFile != null) && new File(syntaxThemeFile).exists()) {
      try {
        if (values.containsKey(themeKeys[0])) {
          if(((String)values.get(themeKeys[0])).equalsIgnoreCase("Dark")) {
            edit.setTheme(R.style.EditorThemeDark);
          } else {
            edit.setTheme(R.style.EditorThemeLight);
          }
        }
        // Syntax colors go to the highlighter first, and the text is repainted in the current
        // highlight mode.
        highlighter.applyColors(values);
        refreshHighlighter();

        // Key 25 ("status_theme"): "Dark" clears the light status-bar flag, and any other value
        // sets it.
        if (values.containsKey(themeKeys[25])) {
          if(((String)values.get(themeKeys[25])).equalsIgnoreCase("Dark")) {
            Dimens.clearLightStatusBar(edit.getWindow().getDecorView());
          } else {
            Dimens.setLightStatusBar(edit.getWindow().getDecorView());
          }
        }

        if (values.containsKey(themeKeys[1])) {
          editor.setBackgroundColor(Color.parseColor((String)values.get(themeKeys[1])));

        }
        if (values.containsKey(themeKeys[2])) {
          numEditor.setBackgroundColor(Color.parseColor((String)values.get(themeKeys[2])));
        }

        if (values.containsKey(themeKeys[3])) {
          editor.setTextColor(Color.parseColor((String)values.get(themeKeys[3])));
        }

        if (values.containsKey(themeKeys[4])) {
          numberPaint.setColor(Color.parseColor((String)values.get(themeKeys[4])));
        }

        if (values.containsKey(themeKeys[5])) {
          linePaint.setColor(Color.parseColor((String)values.get(themeKeys[5])));

        }
        // Key 6 ("header") becomes themeColor and is spread by applyBackgroundColor. This also
        // resets popupBackground to that color.
        if (values.containsKey(themeKeys[6])) {
          themeColor = Color.parseColor((String)values.get(themeKeys[6]));
          applyBackgroundColor();
        }

        if (values.containsKey(themeKeys[7])) {
          percentView.setTextColor(Color.parseColor((String)values.get(themeKeys[7])));
        }
        if (values.containsKey(themeKeys[8])) {
          percentView.setBackgroundColor(Color.parseColor((String)values.get(themeKeys[8])));
        }
        if (values.containsKey(themeKeys[9])) {
          headerBackground = ((String)values.get(themeKeys[9]));
          footerPanel.setBackgroundColor(Color.parseColor(headerBackground));
        }

        if (values.containsKey(themeKeys[10])) {
          autocompletePanel.setBackgroundColor(Color.parseColor((String)values.get(themeKeys[10])));
        }

        if (values.containsKey(themeKeys[11])) {
          // The border is drawn as a 5 px outline on a bitmap of the panel width by 200 px.
          applyStrokeBackground(suggestionList, (int) screenWidth - 40, 200, Color.parseColor((String)values.get(themeKeys[11])));
        }

        if (values.containsKey(themeKeys[12])) {
          editor.setHighlightColor(Color.parseColor((String)values.get(themeKeys[12])));
        }

        if (values.containsKey(themeKeys[13])) {
          blockHighlightColor = ((String)values.get(themeKeys[13]));
        }

        if (values.containsKey(themeKeys[14])) {
          zebraLineColor = ((String)values.get(themeKeys[14]));
          zebraPaint.setColor(Color.parseColor(zebraLineColor));
        }

        // errorColor is recomputed together with its string so popups and line marks agree.
        if (values.containsKey(themeKeys[15])) {
          errorLineColor = ((String)values.get(themeKeys[15]));
          errorColor = Color.parseColor(errorLineColor);
        }

        // Key 16 colors the title bar and the recent-apps task entry. It is applied after key 6,
        // so it overrides the header color there.
        if (values.containsKey(themeKeys[16])) {
          int barColor = Color.parseColor((String)values.get(themeKeys[16]));
          titleBar.getContainer().setBackgroundColor(barColor);
          Utils.setTaskDescription(edit, edit.getString(R.string.app_name), appIcon, barColor);
        }

        if (values.containsKey(themeKeys[17])) {
          Utils.setStatusBarBackgroundColor(edit, Color.parseColor((String)values.get(themeKeys[17])));
        }

        if (values.containsKey(themeKeys[18])) {
          searchMatchColor = ((String)values.get(themeKeys[18]));
        }

        if (values.containsKey(themeKeys[19])) {
          // Key 19 replaces the text color of the header, the icons, the run button and the footer
          // keys through applyTextColor.
          textColorName = ((String)values.get(themeKeys[19]));
          applyTextColor();
        }

        if (values.containsKey(themeKeys[20])) {
          titleTextColor = ((String)values.get(themeKeys[20]));
          suggestionAdapter.setTitleTextColor(Color.parseColor(titleTextColor));
        }

        if (values.containsKey(themeKeys[21])) {
          subTitleTextColor = ((String)values.get(themeKeys[21]));
          suggestionAdapter.setSubTitleTextColor(Color.parseColor(subTitleTextColor));
        }

        if (values.containsKey(themeKeys[22])) {
          warningColor = ((String)values.get(themeKeys[22]));
        }

        if (values.containsKey(themeKeys[23])) {
          suggestionList.setDivider(new ColorDrawable(Color.parseColor((String)values.get(themeKeys[23]))));
        }

        if (values.containsKey(themeKeys[24])) {
          // Only the exact string "true" turns stroked zebra lines on. Any other value turns them
          // off.
          if("true".equals((String)values.get(themeKeys[24]))) {
            strokeZebra = true;
          } else {
            strokeZebra = false;
          }
          numEditor.setZebraStrokeStyle(strokeZebra);
        }
      } catch (Throwable p) {
        Utils.popup(edit, p.toString(), popupTextColor, popupBackground, popupDuration);
        refreshAll();
      }
    } else {
      refreshAll();
    }
  }

  /**
   * Spreads themeColor to popup backgrounds, the title and link views, the title bar, the task
   * description, the status and navigation bars, the window background and the floating run
   * button. The footer key strip gets the same color at 90 percent brightness.
   */
  private void applyBackgroundColor() {
    popupBackground = themeColor;
    titleView.setBackgroundColor(themeColor);
    linkView.setBackgroundColor(themeColor);
    titleBar.getContainer().setBackgroundColor(themeColor);
    Utils.setTaskDescription(edit, edit.getResources().getString(R.string.app_name), appIcon, themeColor);
    Utils.setStatusBarBackgroundColor(edit, themeColor);
    Utils.setNavigationBarBackgroundColor(edit, themeColor);
    edit.getWindow().getDecorView().setBackgroundColor(themeColor);
    styleButton(runButton, themeColor);
    footerScroll.setBackgroundColor(darkenColor(themeColor, 0.9F));
    runButton.setTextColor(headerTextColor);
  }

  /**
   * Recolors text and icons from textColorName. popupTextColor follows, so later popups match.
   */
  private void applyTextColor() {
    int nextColor = Color.parseColor(textColorName);
    popupTextColor = nextColor;
    titleView.setTextColor(nextColor);
    linkView.setTextColor(nextColor);
    runIcon.setTextColor(nextColor);
    saveIcon.setTextColor(nextColor);
    cursorLeftIcon.setTextColor(nextColor);
    cursorRightIcon.setTextColor(nextColor);
    titleBar.getTitle().setTextColor(nextColor);
    titleBar.getIcon().setColorFilter(nextColor);
    titleBar.getMenuIcon().setColorFilter(nextColor);
    runButton.setTextColor(nextColor);
    // The loop mirrors the constructor: keys exist only for indexes 2 and up and are found by
    // their index tag.
    int k = 0;
    while (k < symbols.length) {
      if (k >= 2) {
        ((TextView) footerScroll.findViewWithTag(String.valueOf(k))).setTextColor(nextColor);
      }
      k += 1;
    }
  }

  /**
   * Default ARGB color strings used before any theme applies. refreshAll calls this again before
   * reapplying the built-in theme.
   */
  private void initDefaultColors() {
    blockHighlightColor = "#44345678";
    zebraLineColor = "#22888888";
    errorLineColor = "#ffff0000";
    warningColor = "#ff999900";
    searchMatchColor = "#99859644";
    headerBackground = "#44333333";
    textColorName = "#ffffff";
    titleTextColor = "#000000";
    subTitleTextColor = "#555555";
  }

  /**
   * Saved tabs run straight away as ScriptActivity2. Unsaved tabs first ask which kind of app to
   * run as.
   */
  final void runCurrent() {
    if (filePath != null) {
      runScriptActivity();
    } else {
      showRunOptions();
    }
  }

  /**
   * The tapped item's index goes to EditorMenuDialogListener, so the order of titles is the order
   * that listener sees.
   */
  private void showRunOptions() {
    String[ ] titles = { "\u25b6Android App", "\u25b6 HTML App", "\u25b6 JS Console App" };
    AlertDialog.Builder theBuilder = new AlertDialog.Builder(edit);
    theBuilder.setItems(titles, new EditorMenuDialogListener(this)).setTitle("Run As");
    AlertDialog theAlertDialog = theBuilder.create( );
    theAlertDialog.show( );
  }

  /**
   * The Interval is referenced only by its own listener once this method returns.
   */
  private void startIntervalTimer() {
    Interval interval = new Interval(500, 200);
    interval.setIntervalListener(new IntervalEditorListener(this, interval));
  }

  /**
   * Reports heap use as a percentage of the maximum heap, then megabytes used over the maximum.
   * For example, 64 MB used of 256 MB gives "25%  64MB/256MB". Dividing by 1048576 converts bytes
   * to megabytes.
   */
  private String memoryUsage() {
    long kb = (1048576);
    Runtime g2 = Runtime.getRuntime();
    long mused = g2.totalMemory() - g2.freeMemory();
    long mavailable = g2.maxMemory();
    return new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append( (int)(mused / (float)mavailable * 100)).append("%  ").toString( )).append( (int)( (mused) / kb)).toString( ))
                                            .append("MB/").toString( )).append( (int)( (mavailable) / kb)).toString( )).append("MB").toString( );
  }

  /**
   * The second box is checked when none of the three modes is on. The checked states go with the
   * list to MultiChoiceListener.
   */
  final void showActionModes() {
    String[ ] list = {
      "Undo Redo", "Cursor left/right", "Select left/right", "Search up/down"
    };
    boolean[ ] checks = {
      undoRedoMode, !undoRedoMode && !searchNavMode && !selectMode, selectMode, searchNavMode
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setMultiChoiceItems(list, checks, new MultiChoiceListener(this)).setTitle("Select Action");
    builder.create().show();
  }

  /**
   * Each mode setter sets its own flag, clears the other two and swaps the glyphs of the two
   * cursor icons. setSelectMode and setNormalMode show the same glyphs.
   */
  final void setSearchNavMode() {
    undoRedoMode = false;
    searchNavMode = true;
    selectMode = false;

    cursorLeftIcon.setText("\ueb2c");
    cursorRightIcon.setText("\ueb29");
  }

  final void setSelectMode() {
    undoRedoMode = false;
    searchNavMode = false;
    selectMode = true;

    cursorLeftIcon.setText("\ueb2a");
    cursorRightIcon.setText("\ueb2b");
  }

  final void setUndoRedoMode() {
    undoRedoMode = true;
    searchNavMode = false;
    selectMode = false;

    cursorLeftIcon.setText("\ueb7c");
    cursorRightIcon.setText("\ueb7d");
  }

  final void setNormalMode() {
    undoRedoMode = false;
    searchNavMode = false;
    selectMode = false;
    cursorLeftIcon.setText("\ueb2a");
    cursorRightIcon.setText("\ueb2b");
  }

  /**
   * Creates, but does not show, a dialog holding a WebView with JavaScript enabled. The WebView
   * loads js_tutorial.html from the app assets.
   */
  final void buildTutorialDialog() {
    WebView wv = new WebView(edit);
    wv.getSettings( ).setJavaScriptEnabled(true);
    wv.getSettings( ).setUseWideViewPort(false);
    wv.loadUrl("file:///android_asset/js_tutorial.html");
    AlertDialog.Builder b = new AlertDialog.Builder(edit);
    b.setView(wv);
    tutorialDialog = b.create( );
  }

  /**
   * This removes the error highlight spans of type WavyUnderlineSpan listed in highlightSpans. The list itself is
   * left as is, and clearSpans empties it. Failures are only logged.
   */
  final void removeSearchSpans() {
    try {
      if (highlightSpans != null) {
        int sz = highlightSpans.size();
        for (int h = 0; h < sz; h++) {
          editor.getText().removeSpan( (WavyUnderlineSpan)highlightSpans.get(h));
        }
      }
    } catch (Throwable thrown) {
      Log.e("Remove Spans Error", thrown.toString());
    }
  }

  /**
   * Builds one row layout: a left cell with a text view tagged "txt", and a right column with
   * "txt1" (one line) above "txt3" (up to four lines). The tags identify the three text views
   * inside the row.
   */
  final LinearLayout createSuggestionRow() {
    LinearLayout rowLayout = new LinearLayout(edit);

    LinearLayout layC = new LinearLayout(edit);
    layC.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 0));
    layC.setOrientation(LinearLayout.HORIZONTAL);
    layC.setPadding(2, 2, 2, 2);
    layC.setGravity(Gravity.CENTER);
    rowLayout.addView(layC);

    TextView t = new TextView(edit);
    t.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 0));
    t.setTag("txt");
    t.setTextSize(16);
    t.setPadding(10, 5, 10, 5);
    t.setTextColor(Color.WHITE);
    layC.addView(t);

    LinearLayout layD = new LinearLayout(edit);
    layD.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 0));
    layD.setOrientation(LinearLayout.VERTICAL);
    rowLayout.addView(layD);

    TextView t1 = new TextView(edit);
    t1.setTag("txt1");
    t1.setMaxLines(1);
    t1.setTextSize(14);
    t1.setPadding(5, 5, 5, 5);
    t1.setGravity(Gravity.CENTER_VERTICAL);
    t1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));

    layD.addView(t1);

    TextView t3 = new TextView(edit);
    t3.setTag("txt3");
    t3.setMaxLines(4);
    t3.setGravity(Gravity.CENTER_VERTICAL);
    t3.setPadding(5, 5, 5, 5);
    t3.setTextSize(12);
    t3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));
    layD.addView(t3);
    return rowLayout;
  }

  /**
   * Sets up the adapter for the autocomplete list and fills codeSamples from
   * edit.autoCompleteText. It then compiles the pattern that updateSuggestions uses to find names
   * declared in the edited text.
   */
  final void initSuggestionAdapter() {
    suggestionAdapter = new CustomListAdapter(edit);
    suggestionAdapter.setOnGetView(new AutoCompleteViewProvider(this));
    suggestionAdapter.setTextMaxLines(3);
    suggestionAdapter.setTitleTextSize(12);
    suggestionAdapter.setSubTitleTextSize(10);
    suggestionAdapter.setTitleTextColor(Color.parseColor(titleTextColor));
    suggestionAdapter.setSubTitleTextColor(Color.parseColor(subTitleTextColor));
    // sections: keywords # objects # android objects
    String[ ] mainNames = edit.autoCompleteText.split("#");
    // edit.autoCompleteText needs at least three sections, or the section 2 access below throws. Each
    // section holds one entry per line and is sorted before use.
    String[ ] sline = mainNames[0].split("\n");
    String[ ] sl = mainNames[1].split("\n");
    // Android projects take objects from sections 1 and 2 together, sorted as one list. Other
    // projects use section 1 alone.
    String[ ] s2 = (mainNames[1] + "\n" + mainNames[2]).split("\n");
    Arrays.sort(sline);
    Arrays.sort(sl);
    Arrays.sort(s2);
    List bus = new ArrayList();
    List buses = new ArrayList();
    List callup = new ArrayList();
    int dl = sline.length;
    codeSamples = new List[3];
    // Keyword entries come first in all three lists and are described as "keyword".
    for (int i = 0; i < dl; i++) {
      String method = sline[i];
      bus.add("\ud83d\udd35");
      callup.add("keyword");
      buses.add(method);
    }
    if (androidProject) {
      int end = s2.length + sline.length;
      for (int i = dl; i < end; i++) {
        String method = s2[i - dl];
        // An entry "Toast-android widget" becomes the word "Toast" with the description "android
        // widget". Text after a second "-" is dropped.
        if (method.indexOf("-") != -1) {
          String[ ] parts = method.split("-");
          bus.add("\ud83d\udd34");
          callup.add(parts[1]);
          buses.add(parts[0]);
        } else {
          bus.add("\ud83d\udd34");
          callup.add("objects and functions");
          buses.add(s2[i - dl]);
        }
      }
    } else {
      int end = sl.length + sline.length;
      for (int i = dl; i < end; i++) {
        String method = sl[i - dl];
        bus.add("\ud83d\udd34");
        callup.add("objects and functions");
        buses.add(method);
      }
    }
    codeSamples[0] = buses;
    codeSamples[1] = callup;
    codeSamples[2] = bus;
    suggestionIcons = new LinkedList( );
    suggestionTypes = new LinkedList( );
    suggestionNames = new LinkedList( );

    // Three alternatives. Group 2 is a name directly before "=". Groups 4 to 6 are "function", a
    // name and its parenthesised parameters. Groups 8 and 10 are var, let or const followed by a
    // name and ";".
    autoCompletePattern = Pattern.compile("(\\b|\\s)([\\w\\d\\$_]+)(\\b|\\s)=|(function[\\s]+)([\\w\\d\\$_]+)[\\s]*(\\(.*?\\))|(\\b|\\s)(var|let|const)(\\b|\\s)([\\w\\d_\\$]+);");
  }

  /**
   * Splits edit.getClassNames() into three lists: an icon string per class, the simple name after
   * the last dot ("android.widget.Toast" gives "Toast"), and the full name. The simple and full
   * lists are then sorted with different comparators.
   */
  private void loadClassNames() {
    List namesList = edit.getClassNames();
    simpleClassNames = new LinkedList( );
    classIcons = new LinkedList( );
    fullClassNames = new LinkedList( );
    for (int i = 0; i < namesList.size(); i++) {
      classIcons.add("\ud83d\udd36");
      simpleClassNames.add(((String) namesList.get(i)).substring( ((String)namesList.get(i)).lastIndexOf(".") + 1));
      fullClassNames.add( (String)namesList.get(i));
    }
    Collections.sort(simpleClassNames, new CaseInsensitiveComparator(this));
    Collections.sort(fullClassNames, new ClassNameComparator(this));
  }

  /**
   * Repaints syntax colors in the current mode: the whole text asynchronously for "0", only the
   * visible range for "1". Nothing happens when highlighting is off.
   */
  private void refreshHighlighter() {
    if (syntaxHighlight) {
      if(syntaxMode.equals("0")) {
        highlighter.highlightAsync();
      } else if (syntaxMode.equals("1")) {
        highlighter.highlightRange(highlighter.getFirstVisibleOffset(), highlighter.getLastVisibleOffset());
      }
    }
  }

  /**
   * Repaints only in visible-range mode. In whole-text mode the asynchronous pass covers the text
   * instead.
   */
  final void refreshHighlighterForMode() {
    if (syntaxHighlight) {
      if(syntaxMode.equals("1")) {
        highlighter.highlightRange(highlighter.getFirstVisibleOffset(), highlighter.getLastVisibleOffset());
      }
    }
  }

  /**
   * Seven run targets. The tapped index goes to ActivityLauncherListener.
   */
  final void showRunActions() {
    String[ ] singles = new String[] {
      "\u25b6Run as ScriptActivity", "\u25b6Run as ScriptActivity1", "\u25b6 Run as Preference", "\u25b6 Run as HTML App", "\u25b6 Run as JS Console App", "\u25b6 Run and Debug Console Output", "\u25b6 Open with external app"
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(singles, new ActivityLauncherListener(this)).setTitle("Select Action");
    builder.create().show();
  }

  /**
   * Saves the tab before handing the file to another app, so the other app reads the current text.
   * Unsaved tabs only get a toast.
   */
  final void openWith() {
    if (filePath == null) {
      Utils.toast(edit, "Save first");
    } else {
      saveCurrent();
      try {
        // From API 24 a content URI with a read grant is shared through a chooser. Older releases
        // pass a file URI directly.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          Uri uri = Dimens.getFileUri(edit, new File(filePath));
          Intent shareIntent = ShareCompat.IntentBuilder.from
                               (edit).setType("text/*").setStream(uri).setChooserTitle("Select your application").createChooserIntent( )
                               .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          edit.startActivity(shareIntent);
        } else {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setDataAndType(Uri.fromFile(new File(filePath)), "text/plain");
          edit.startActivity(intent);
        }
      } catch (Throwable thrown) {
        Log.e("'Open With' Error", thrown.toString());
      }
    }
  }

  /**
   * Two title arrays with the same length and order. Positions are the menu item ids that
   * onMenuItemClick switches on, so adding or moving a title needs the same change in the plain
   * array and in that switch.
   */
  private void initMenuLabels() {
    menuItemTitles = new String[] {
      "\u2b1c  Tabs ",
      "\ud83d\udd0d  Search",
      "\u27ac  Replace",
      "\ud83d\udca1  View",
      "\u2798   Line",
      "\ud83d\udd3a  Recents",
      "\ud83d\udccc  Snipets",
      "\ud83d\udd28  Fix Imports",
      "\ud83d\udcc8  Format",
      "\ud83d\udcc1  Open",
      "\u27a6  Share",
      "\u2753  Methods",
      "\ud83d\udcc4  Details",
      "\u2693  Tools",
      "\ud83d\udd27  Settings",
      "\ud83d\udcbb  Console",
      "\ud83d\udcd3  Resources",
      "\u274c  Exit"
    };
    menuItemPlainTitles = new String[] {
      "Tabs ", "Search", "Replace", "View", "Line",
      "Recents", "Snipets", "Fix Imports", "Format", "Open", "Share", "Methods",
      "Details", "Tools", "Settings", "Console",
      "Resources", "Exit"
    };
  }

  private void showResources() {
    String[ ] singles = { "\u25b6 Java to JavaScript", "\u25b6 Local JavaScript Reference ",
                           "\u25b6 Learn HTML", "\u25b6 Learn JavaScript", "\u25b6 Android Reference" };
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(singles, new HelpMenuListener(this)).setTitle("Resources");
    AlertDialog alertDialog = builder.create( );
    alertDialog.show( );
  }

  /**
   * Labels show counts of current matches, errors and warnings, or "(0)" when that list was never
   * created. The tapped index goes to ToolbarActionListener.
   */
  private void showViewMenu() {
    String[ ] vmenu = { "\u25b6 Matches " + (searchMatches != null ? "(" + String.valueOf(searchMatches.size( )) + ")" : "(0)"),
                        "\u25b6 Errors " + (errors != null ? ("(" + String.valueOf(errors.size( )) + ")") : "(0)"),
                        "\u25b6 Warnings " + (warnings != null ? ("(" + String.valueOf(warnings.size( )) + ")") : "(0)"),
                        "\u25b6 Functions", "\u25b6 Strings", "\u25b6 Comments"
                      };
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);

    builder.setItems(vmenu, new ToolbarActionListener(this)).setTitle("View");

    builder.create().show();
  }

  /**
   * Converts sp to pixels with the display's scaled density. For example, 14 sp at a scale of 3
   * gives 42 px.
   */
  private static float spToPx(float sp, Context context) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources( ).getDisplayMetrics( ));
  }

  /**
   * Returns the offset just past the (n-1)th occurrence of substring, or -1 when there are too few
   * occurrences. n of 0, 1 and 2 all give the offset after the first occurrence. For "a\nb\nc\n"
   * and "\n": n 3 gives 4, n 4 gives 6 and n 5 gives -1.
   */
  public static int indexOfNth(final String str, final String substring, final int n) {
    int pos = 0;
    int counter = 0;
    do {
      pos = str.indexOf(substring, pos);
      if (pos == -1) {
        return -1;
      }
      pos++;
      counter++;
    } while (counter < n - 1);
    return pos;
  }

  /**
   * Formats seconds as HH:MM:SS with two-digit parts. For example, 5400 gives hoursD 1.5, so 1
   * hour and minutesD 30.0, so 30 minutes and 0 seconds: "01:30:00". Hours above 99 print with
   * more digits.
   */
  final String formatDuration(double totalSeconds) {
    double hoursD = totalSeconds / 3600;
    int hours = (int)Math.floor(hoursD);
    double minutesD = 60 * (hoursD - hours);
    int minutes = (int)Math.floor(minutesD);
    int seconds = (int)Math.floor(60 * (minutesD - minutes));

    return new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append(hours < 10 ? (Object) new StringBuffer( ).append("0").append(hours).toString( ) : (Object) new Integer(hours))
		.append(":").toString( )).append(minutes < 10 ? (Object) new StringBuffer( ).append( "0").append(minutes).toString( ) : (Object) new Integer(minutes)).toString( )).append(":").toString( ))
	.append(seconds < 10 ? (Object) new StringBuffer( ).append("0").append(seconds).toString( ) : (Object) new Integer(seconds)).toString( );
  }

  /**
   * Line numbers start at 1. For "a\nb\nc\n", lineNumber 1 selects offsets 0 to 2 and lineNumber
   * 3 selects 4 to 6, which is "c\n". The range check counts lines with split, which drops trailing
   * empty lines. A failed selection is only logged.
   */
  public static void selectLine(int lineNumber, EditText edit) {
	if ( (lineNumber > -1)  && (lineNumber <= edit.getText( ).toString( ).split("\n").length)) {
      // lineNumber 0 also passes the range check and starts at 0. Because indexOfNth treats n of 1
      // and 2 alike, it selects the same range as lineNumber 1.
      int start = lineNumber <= 1 ? 0 : indexOfNth(edit.getText( ).toString( ), "\n", lineNumber);
      int end = indexOfNth(edit.getText( ).toString( ), "\n", lineNumber + 1);
      if (end == -1) {
        // a last line without a closing "\n" ends with the text
        end = edit.getText( ).length( );
      }
      try {
        if (end <= edit.getText( ).toString( ).length( )) {
		  edit.requestFocus( );
          edit.setSelection(start, end);
        }
	  } catch (Throwable r) {
		  Log.e("Select Line Error", String.valueOf(r.getMessage( )));
	  }
    }
  }

  /**
   * In search mode this steps to the previous match, and in undo mode it undoes. In select mode it
   * grows the selection one character to the left. Otherwise it puts the caret one left of the
   * selection start, dropping any selection. At offset 0 nothing moves.
   */
  final void moveCursorLeft(View v) {
    if (searchNavMode) {
      jumpToPrevMatch();
    } else if (undoRedoMode) {
      undo();
    } else if (selectMode) {
      if (editor.getSelectionStart( ) > 0) {
        editor.setSelection(editor.getSelectionStart( ) - 1, editor.getSelectionEnd( ));
      }
    } else {
      if (editor.getSelectionStart( ) > 0) {
        editor.setSelection(editor.getSelectionStart( ) - 1);
      }
    }
  }

  /**
   * Draws a 5 px outline rectangle in color on a new width by height bitmap and sets it as v's
   * background. A new bitmap is created on every call.
   */
  private void applyStrokeBackground(View v, int width, int height, int color) {
    Bitmap blankBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(blankBitmap);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(5);
    paint.setColor(color);
    Rect rect = new Rect(0, 0, width, height);
    canvas.drawRect(rect, paint);
    BitmapDrawable dw = new BitmapDrawable(blankBitmap);
    v.setBackground(dw);
  }

  /**
   * Clears and refills the popup menu each time it opens. Item ids are positions 0 to 17, matching
   * the switch in onMenuItemClick.
   */
  private void populateOverflowMenu(PopupMenu menu) {
    Menu menuz = menu.getMenu( );
    menuz.clear( );
    if (!showMenuIcons) {
      menuItemTitles = menuItemPlainTitles;
    }

    for (int k = 0; k < menuItemTitles.length; k++) {
      if (k == 0) {
        // Title 0 is rebuilt every time as the Tabs label plus the current tab count in
        // parentheses, for example "Tabs (3)" without icons.
        menuItemTitles[k] = new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append(showMenuIcons ? "\u2b1c  Tabs" : "Tabs").append(" (").toString( )).append(String.valueOf(edit.tabs.size( ))).toString( )).append(")").toString( );
      }
      menuz.add(0, k, 0, menuItemTitles[k]);
    }
  }

  /**
   * Finds the word before pos and splits it at its last dot into an object part and a member
   * prefix. It rebuilds the candidate lists when needed, then filters them by prefix. UI work goes
   * through edit.runOnUiThread: CursorPopupAnimator first, AutoCompleteUpdater last with the
   * computed offsets. Any exception is swallowed after clearing completing.
   */
  final void updateSuggestions(String text, int pos) {
    try {
      edit.runOnUiThread(new CursorPopupAnimator(this));

      // start of the word under the cursor: just after the closest preceding symbol
      int wordStart = 0;
      boolean symbolFound = false;
      // wordStart becomes the largest offset at which any symbol last occurs before pos, which is
      // the closest preceding symbol. For "x = foo.ba" with pos 10, the space at 3 beats "=" at 2,
      // so wordStart is 3. With no symbol it stays 0.
      for (int k = 0; k < symbols.length; k++) {
        int found = text.substring(0, pos).lastIndexOf(symbols[k]);
        if (found == -1) {
          found = 0;
        } else {
          symbolFound = true;
        }
        if (found <= wordStart) {
          found = wordStart;
        }
        wordStart = found;
      }
      // shift steps over the symbol character itself, so in that example the word starts at 4.
      int shift = symbolFound ? 1 : 0;

      // When the caret sits right after the symbol, wordStart equals pos and prefix is empty.
      String prefix = TextUtils.substring(text, wordStart == pos ? wordStart : shift + wordStart, pos);
      int lastDot = text.lastIndexOf(".", pos);
      int firstDot = TextUtils.indexOf(text, ".", wordStart, pos);
      int lastDotInWord = TextUtils.lastIndexOf(text, ".".charAt(0), wordStart, pos);
      String objectName = "";
      String qualifier = "";
      // For "x = foo.ba", lastDotInWord is 7, so prefix becomes "ba" and objectName and qualifier
      // are both "foo". For "x = a.b.c", objectName is "a", qualifier is "a.b" and prefix is "c".
      if (lastDotInWord != -1) {
        prefix = TextUtils.substring(text, shift + lastDotInWord, pos);
        objectName = TextUtils.substring(text, wordStart == pos ? wordStart : shift + wordStart, firstDot);
        qualifier = TextUtils.substring(text, wordStart == pos ? wordStart : shift + wordStart, lastDotInWord);
      }
      String c = "";
      // c holds the six characters before the word and is read only when wordStart is above 7. If
      // it contains "new", resolveSuggestions is asked for constructors only.
      if (wordStart > 7) {
        c = TextUtils.substring(text, wordStart - 6, wordStart);
      }
      if (objectName.length( ) > 0) {
        // Member lists are fetched again only right after a dot (empty prefix) or when the caret
        // moved left of the last position. While more letters are typed, the previous lists are
        // only filtered again.
        if ( (prefix.length( ) == 0) || (pos < lastCompletePos)) {
          resolveSuggestions(objectName, text, suggestionIcons, suggestionTypes, suggestionNames, qualifier, c.indexOf("new") != -1);
        }
      } else if ( (prefix.length( ) < 3) || (pos < lastCompletePos)) {
        suggestionIcons.clear();
        suggestionTypes.clear();
        suggestionNames.clear();
        // Names declared in the text come first. Each match adds one entry, plus one entry per
        // parameter of a matched function. The duplicate check looks only at group 2.
        Matcher m = autoCompletePattern.matcher(text);
        while (m.find( )) {
          if (!suggestionTypes.contains(m.group(2))) {
            if ((m.group(8) != null) && (m.group(8).indexOf("var") != -1)) {
              suggestionIcons.add("\ud83d\udd18");
              suggestionTypes.add(m.group(10));
              suggestionNames.add("variable");
            } else if ((m.group(4) != null) && (m.group(4).indexOf("function") != -1)) {
              suggestionIcons.add("\ud83d\udd18");
              suggestionTypes.add(m.group(5));
              suggestionNames.add(" function " + m.group(5) + " " + m.group(6));

              // Group 6 includes the parentheses, which are stripped. "function add(a,b)" adds
              // "add" described as " function add (a,b)", then "a" and "b" each described as "add
              // function param". An empty "()" adds one empty word.
              String param = m.group(6);
              param = param.substring(1, param.length( ) - 1);
              if (param.contains(",")) {
                String[ ] parr = param.split(",");
                for (int k = 0; k < parr.length; k++) {
                  suggestionIcons.add("\ud83d\udd18");
                  suggestionTypes.add(parr[k]);
                  suggestionNames.add(m.group(5) + " function param");
                }
              } else {
                suggestionIcons.add("\ud83d\udd18");
                suggestionTypes.add(param);
                suggestionNames.add(m.group(5) + " function param");
              }
            } else {
              suggestionIcons.add("\ud83d\udd18");
              suggestionTypes.add(m.group(2));
              suggestionNames.add("variable");
            }
          }
        }
        // The fixed keyword and object candidates follow the document's own names.
        suggestionIcons.addAll(codeSamples[2]);
        suggestionTypes.addAll(codeSamples[0]);
        suggestionNames.addAll(codeSamples[1]);
        // Class names are loaded on the first rebuild in an Android project and reused after that.
        if (androidProject) {
          if (simpleClassNames == null) {
            loadClassNames();
          }
          suggestionIcons.addAll(classIcons);
          suggestionTypes.addAll(simpleClassNames);
          suggestionNames.addAll(fullClassNames);
        }
      }
      lastCompletePos = pos;
      filteredIcons = new ArrayList( );
      filteredNames = new ArrayList( );
      filteredTypes = new ArrayList( );
      int size = suggestionTypes.size();
      // Case-insensitive prefix filter: prefix "to" keeps both "Toast" and "toString".
      // filteredNames receives the words from suggestionTypes, and filteredTypes receives the
      // descriptions from suggestionNames.
      for (int q = 0; q < size; q++) {
        if (((String)suggestionTypes.get(q)).toLowerCase().startsWith(prefix.toLowerCase())) {
          filteredIcons.add( (String)suggestionIcons.get(q));
          filteredNames.add( (String)suggestionTypes.get(q));
          filteredTypes.add( (String)suggestionNames.get(q));
        }
      }
      edit.runOnUiThread(new AutoCompleteUpdater(this, prefix, lastDotInWord, lastDot, wordStart));
    } catch (Throwable thrown) {
      completing = false;
    }
  }

  /**
   * Starts target with code as EXTRA_TEXT. Files ending in .html or .js accept only the HTMLView,
   * JSConsole and ScriptActivity2 targets, and are then sent through runAsHtml to HTMLView or
   * JSConsole by extension, whichever of the three was asked for. Other files and unsaved tabs go
   * to target as text/plain.
   */
  final void runWith(String code, Class target) {
    try {
      // Hiding the keyboard is best effort. With no focused view, getCurrentFocus returns null and
      // the resulting exception is ignored.
      InputMethodManager imm = (InputMethodManager) edit.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(edit.getCurrentFocus().getWindowToken(), 0);
    } catch (Throwable thrown) {}

    try {
      if (filePath != null) {
        if (filePath.endsWith(".html") || filePath.endsWith(".js")) {
          try {
            if (!target.equals(Class.forName("com.synolix.jascriptapp.HTMLView")) && !target.equals(Class.forName("com.synolix.jascriptapp.JSConsole")) && ! target.equals(Class.forName("com.synolix.jascriptapp.ScriptActivity2"))) {
              Utils.popup(edit, "Not available in this project type", popupTextColor, errorColor, popupDuration);
              return;
            }
          } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage( ));
          }
        }
        try {
          if (filePath.endsWith(".html")) {
            runAsHtml(code, Class.forName("com.synolix.jascriptapp.HTMLView"));
            return;
          }
          if (filePath.endsWith(".js")) {
            runAsHtml(code, Class.forName("com.synolix.jascriptapp.JSConsole"));
            return;
          }
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage( ));
        }
      }
      // printMode records that the script prints output. applyPreferences later opens the console
      // once for Android projects and clears the flag.
      printMode = code.contains("print(");
      Intent intent = new Intent(edit, target);
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra("pos", runPosition);
      intent.putExtra("source", "EditTabs");
      if (filePath != null) {
        intent.putExtra("url", filePath);
      }
      intent.putExtra(Intent.EXTRA_TEXT, code);
      if (debugMode) {
        intent.putExtra("mode", "debug");
      }
      intent.setType("text/plain");
      edit.startActivity(intent);
      edit.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
      // debugMode covers a single launch and is cleared once the activity has started.
      debugMode = false;
      pendingRunCount = 0;
    } catch (Throwable thrown) {
      Utils.popup(edit, "Unable to run", popupTextColor, errorColor, popupDuration);
      thrown.printStackTrace();
    }
  }

  final void openWebViewer(String url, String name) {
    if (!Utils.isNetworkAvailable(edit)) {
      Utils.popup(edit, "Enable data connection", popupTextColor, popupBackground, popupDuration);
    } else {
      Intent intent = new Intent( );
      intent.setAction("android.intent.action.VIEW");
      intent.setComponent(new ComponentName(edit, WebViewer.class));
      intent.setData(Uri.parse(url));
      intent.putExtra("title", name);
      edit.startActivity(intent);
    }
  }

  /**
   * Looks for the class behind the typed object through a chain of attempts, stopping at the first
   * that yields members: "ctx", the qualifier as a class name, a Packages import, a declared type,
   * a constructor call. If none yields members, package listing runs. The three lists are cleared
   * first, and non-Android projects get nothing added.
   */
  private void resolveSuggestions(String namz, String text, List iconsList, List namesList, List typesList, String lastPrefix, boolean constr) {
    iconsList.clear();
    namesList.clear();
    typesList.clear();

    if (androidProject) {
      // A qualifier of exactly "ctx" lists instance members of ScriptActivity2.
      if (lastPrefix.equals("ctx")) {
        Class clazz;
        try {
          clazz = Class.forName("com.synolix.jascriptapp.ScriptActivity2");
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage( ));
        }
        collectMembers(lastPrefix, iconsList, namesList, typesList, false, clazz, false);
        return;
      }
      // A qualifier that is a full class name, such as "android.widget.Toast", lists its nested
      // classes and its public static fields and methods.
      if (collectMembers(lastPrefix, iconsList, namesList, typesList, true, null, false)) {
        return;
      }
      // For "var foo = Packages.android.widget.Toast;", group 1 is "android.widget", the longest
      // run followed by a dot and a capital letter. The class tried is that package plus "." plus
      // the qualifier, and constr limits the result to constructors.
      Pattern pat = Pattern.compile("var " + namz + " = Packages\\.([\\w\\.]+)(?=\\.[A-Z])");
      Matcher matz = pat.matcher(text);
      if (matz.find( ) && collectMembers(matz.group(1) + "." + lastPrefix, iconsList, namesList, typesList, true, null, constr)) {
        return;
      }
      // A typed declaration such as "Toast foo = ..." takes the type name and looks up its own
      // "var Toast = Packages...;" line. Everything after "Packages." up to ";" is the class whose
      // instance members are listed.
      pat = Pattern.compile("([A-Z][\\w\\d]+)[\\s]+" + namz + "[\\s]*[=;]");
      matz = pat.matcher(text);
      while (matz.find( )) {
        String cName = matz.group(1);
        Matcher pkg = Pattern.compile("(var " + cName + " = Packages\\.)([^;]+)").matcher(text);
        if (pkg.find( ) && collectMembers(pkg.group(2), iconsList, namesList, typesList, false, null, false)) {
          return;
        }
      }
      // Only the first dotted word before the name is tried, as in "android.widget.Toast foo;".
      pat = Pattern.compile("([\\w\\d\\.]+)[\\s]+" + namz + "[\\s]*[=;]");
      matz = pat.matcher(text);
      if (matz.find( ) && collectMembers(matz.group(1), iconsList, namesList, typesList, false, null, false)) {
        return;
      }
      // For "foo = new Name(", Name is tried directly first, then through its Packages line.
      pat = Pattern.compile(namz + "[\\s]+=[\\s]+new[\\s]+([\\w\\d$_\\.]+)[\\s]*\\(");
      matz = pat.matcher(text);
      while (matz.find( )) {
        String cName = matz.group(1);
        if (collectMembers(cName, iconsList, namesList, typesList, false, null, false)) {
          return;
        }
        Matcher pkg = Pattern.compile("(var " + cName + " = Packages\\.)([^;]+)").matcher(text);
        if (pkg.find( ) && collectMembers(pkg.group(2), iconsList, namesList, typesList, false, null, false)) {
          return;
        }
      }
      addPackageSuggestions(lastPrefix, iconsList, namesList, typesList);
    }
  }

  /**
   * Lists the next name segment under qualName from the app's class names. For qualName
   * "android.widget" and the class "android.widget.Toast" it adds "Toast". For "android" it adds
   * "widget" once, however many classes share it.
   */
  private void addPackageSuggestions(String qualName, List iconsList, List namesList, List typesList) {
    List names = edit.getClassNames();
    int k = names.size();
    for (int i = 0;i < k; i++) {
      String full = (String)names.get(i);
      if (full.startsWith(qualName + ".")) {
        int end = TextUtils.indexOf(full, ".", qualName.length( ) + 1);
        if (end == -1) {
          end = full.length( );
        }
        String name = full.substring(qualName.length( ) + 1, end);
        if (!namesList.contains(name)) {
          iconsList.add("\ud83d\udca0");
          namesList.add(name);
          typesList.add(qualName);
        }
      }
    }
  }

  /**
   * Each match keeps its offsets in a SearchMatch, so the dialog listener can select it in the
   * editor.
   */
  private void showPatternMatches(Pattern pat, String title) {
    List matchList = new ArrayList( );
    Matcher m = pat.matcher(editor.getText( ));

    while (m.find( )) {
      matchList.add(new SearchMatch(this, "", m.start( ), m.end( )));
    }

    int count = matchList.size( );
    String[ ] results = new String[count];
    for (int i = 0; i < count; i++) {
      // Labels are the matched text itself, read back from the editor by the stored offsets.
      results[i] = editor.getText( ).toString( ).substring( ((SearchMatch)matchList.get(i)).start, ((SearchMatch)matchList.get(i)).end);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(results, new RangeSelectionListener(this, matchList)).setTitle(title);
    builder.create().show();
  }

  /**
   * members[0] holds names and members[1] descriptions, the shape describeClass returns. Search
   * filtering and item taps go to listeners that receive both the working lists and the original
   * arrays. They are attached after the dialog is shown.
   */
  final void showMembers(String[ ][ ] members) {
    String[ ] names = members[0];
    String[ ] descriptions = members[1];
    List nameList = new ArrayList( );
    List descriptionList = new ArrayList( );
    nameList.addAll(Arrays.asList(names));
    descriptionList.addAll(Arrays.asList(descriptions));
    LinearLayout layout = new LinearLayout(edit);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(15, 15, 15, 15);
    SearchView searchView = new SearchView(edit);
    layout.addView(searchView);
    ListView listView = new ListView(edit);
    CustomListAdapter adapter = new CustomListAdapter(edit);
    adapter.setTitleTextSize(18);
    adapter.setSubTitleTextSize(13);
    adapter.setTextMaxLines(5);
    listView.setAdapter(adapter);
    layout.addView(listView);
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setView(layout);
    adapter.setList(names, descriptions);
    AlertDialog dialog = builder.create();
    dialog.setTitle("Properties and Methods");
    dialog.show();
    listView.setOnItemClickListener(new SuggestionClickListener(this, nameList, descriptionList, dialog));
    searchView.setOnQueryTextListener(new SearchQueryListener(this, nameList, descriptionList, names, descriptions, adapter));
  }

  /**
   * Reflects on className loaded through edit's class loader, or on target when one is given, and
   * appends to the three parallel lists. Returns true when a class was found, even if no member
   * matched, and false when it cannot be loaded. Constructor mode also sets lastWasConstructors.
   */
  private boolean collectMembers(String className, List icons, List names, List descriptions, boolean staticMembers, Class target, boolean constructorsOnly) {
    boolean found = false;
    try {
      Method[ ] methods;
      Field[ ] fields;
      Constructor[ ] constructors;
      Class[ ] declaredClasses;
      if (target == null) {
        int lastDot = className.lastIndexOf(".");
        Class loaded;
        try {
          loaded = edit.getClassLoader().loadClass(className);
        } catch (ClassNotFoundException ex) {
          // A name without a dot, or ending in one, is not retried as a nested class.
          if (lastDot == -1 || lastDot >= className.length() - 1) {
            return false;
          }
          // retry as a nested class
          className = new StringBuilder(className).replace(lastDot, lastDot + 1, "$").toString();
          loaded = edit.getClassLoader().loadClass(className);
        }
        methods = loaded.getMethods();
        fields = loaded.getFields();
        declaredClasses = loaded.getDeclaredClasses();
        constructors = loaded.getConstructors();
      } else {
        methods = target.getMethods();
        fields = target.getFields();
        declaredClasses = target.getDeclaredClasses();
        constructors = target.getConstructors();
      }
      if (constructorsOnly) {
        for (int i = 0; i < constructors.length; i++) {
          Constructor constructor = constructors[i];
          boolean deprecated = constructor.getAnnotation(Deprecated.class) != null;
          String text = constructor.toString();
          // Takes the text after the last dot before "(": "public
          // android.widget.TextView(android.content.Context)" gives
          // "TextView(android.content.Context)".
          String name = text.substring(text.substring(0, text.indexOf("(")).lastIndexOf(".") + 1);
          icons.add("\ud83d\udd37");
          names.add(name);
          descriptions.add(constructor.toString() + "  " + (deprecated ? "(deprecated)" : ""));
        }
        lastWasConstructors = true;
        return true;
      }
      lastWasConstructors = false;
      List otherIcons = new ArrayList();
      List otherNames = new ArrayList();
      List otherDescriptions = new ArrayList();
      // Instance mode skips members whose toString contains "static". Members whose signature text
      // contains className come first, and the rest follow, such as those declared by
      // java.lang.Object.
      if (!staticMembers) {
        for (int i = 0; i < fields.length; i++) {
          Field field = fields[i];
          boolean deprecated = field.getAnnotation(Deprecated.class) != null;
          if (!field.toString().contains("static")) {
            if (field.toString().contains(className)) {
              icons.add("\ud83d\udd37");
              names.add(field.getName());
              descriptions.add(field.toString() + "  " + (deprecated ? "(deprecated)" : ""));
            } else {
              otherIcons.add("\ud83d\udd37");
              otherNames.add(field.getName());
              otherDescriptions.add(field.toString() + "  " + (deprecated ? "(deprecated)" : ""));
            }
          }
        }
        for (int i = 0; i < methods.length; i++) {
          Method method = methods[i];
          boolean deprecated = method.getAnnotation(Deprecated.class) != null;
          if (!method.toString().contains("static")) {
            if (method.toString().contains(className)) {
              icons.add("\ud83d\udd37");
              names.add(method.getName());
              descriptions.add(method.toString() + "  " + (deprecated ? "(deprecated)" : ""));
            } else {
              otherIcons.add("\ud83d\udd37");
              otherNames.add(method.getName());
              otherDescriptions.add(method.toString() + "  " + (deprecated ? "(deprecated)" : ""));
            }
          }
        }
        icons.addAll(otherIcons);
        names.addAll(otherNames);
        descriptions.addAll(otherDescriptions);
        otherIcons.clear();
        otherNames.clear();
        otherDescriptions.clear();
      } else {
        // Static mode lists nested classes, then fields and methods whose toString contains
        // "public static".
        for (int i = 0; i < declaredClasses.length; i++) {
          Class nested = declaredClasses[i];
          boolean deprecated = nested.getAnnotation(Deprecated.class) != null;
          icons.add("\ud83d\udd37");
          names.add(nested.getSimpleName());
          descriptions.add(nested.toString() + "  " + (deprecated ? "(deprecated)" : ""));
        }
        for (int i = 0; i < fields.length; i++) {
          Field field = fields[i];
          boolean deprecated = field.getAnnotation(Deprecated.class) != null;
          if (field.toString().contains("public static")) {
            icons.add("\ud83d\udd37");
            names.add(field.getName());
            descriptions.add(field.toString() + "  " + (deprecated ? "(deprecated)" : ""));
          }
        }
        for (int i = 0; i < methods.length; i++) {
          Method method = methods[i];
          boolean deprecated = method.getAnnotation(Deprecated.class) != null;
          if (method.toString().contains("public static")) {
            icons.add("\ud83d\udd37");
            names.add(method.getName());
            descriptions.add(method.toString() + "  " + (deprecated ? "(deprecated)" : ""));
          }
        }
      }
      found = true;
    } catch (ClassNotFoundException ex) {}
    return found;
  }

  /**
   * Runs ExportClassesRunnable on a new thread. Other project types get a popup instead.
   */
  private void showExportClasses() {
    if (!androidProject) {
      Utils.popup(edit, "This function is available for android projects only", popupTextColor, errorColor, popupDuration);
    } else {
      new Thread(new ExportClassesRunnable(this)).start();
    }
  }

  /**
   * Counts warnings whose text is exactly "missing ; after statement". warnings must be non-null,
   * which formatCode ensures by linting just before.
   */
  private int countMissingSemicolonWarnings() {
    int count = 0;
    for (Integer key : (Set<Integer>) warnings.keySet()) {
      if (((SearchMatch) warnings.get(key)).text.equals("missing ; after statement")) {
        count++;
      }
    }
    return count;
  }

  private void showFormatPremium() {
    new AlertDialog.Builder(edit)
    .setMessage("Code format is a premium feature, Purchase to unlock all features and remove ads.")
    .setTitle("Unlock Premium")
    .setPositiveButton("Purchase", new ResetConsoleListener(this))
    .create( ).show( );
  }

  /**
   * Needs one of the three purchase states, and either an Android project or a .js file. It lints
   * the current text first so formatting can be held back while errors or missing-semicolon
   * warnings exist.
   */
  private void formatCode() {
    if (!edit.helper.isFullUnlock() && !edit.helper.isFullUnlockTwo() && !edit.helper.isFullUnlockWithAds()) {
      showFormatPremium();
    } else if (!androidProject && (filePath == null || !filePath.endsWith(".js"))) {
      Utils.popup(edit, "This function is available for android projects only", popupTextColor, errorColor, popupDuration);
    } else {
      clearSpans();
      lintSource(editor.getText().toString());
      int errorCount = errors.size();
      int missingCount = countMissingSemicolonWarnings();
      // When problems exist, both the confirm dialog and a popup appear and the formatter is not
      // started from here. It starts directly only on code with neither.
      if (errorCount != 0 || missingCount != 0) {
        new AlertDialog.Builder(edit).setMessage("Proceed to format despite warnings and errors?")
        .setPositiveButton("Yes", new ReloadClickListener(this)).setNegativeButton("No", new DismissListener(this)).show();
      }
      if (errorCount != 0) {
        Utils.popup(edit, "Fix " + errorCount + " error" + (errorCount != 1 ? "s" : "") + " first to avoid incorrect formatting", popupTextColor, popupBackground, popupDuration);
      } else if (missingCount != 0) {
        Utils.popup(edit, "Fix " + missingCount + " missing ';' warning" + (missingCount != 1 ? "s" : "") + " first to avoid incorrect formatting", popupTextColor, popupBackground, popupDuration);
      } else {
        runFormatter();
      }
    }
  }

  final void runFormatter() {
    // Formatting runs on a new thread through RunFormatScriptTask.
    new Thread(new RunFormatScriptTask(this)).start();
  }

  /**
   * Labels show the file name after the last "/". The full paths go to RecentFileClickListener in
   * the same order, so a tapped index maps to its path.
   */
  private void showRecents() {
    String[ ] entries = recentsPrefs.getString("recents", "").split(historyDivider);
    String[ ] paths = new String[entries.length];
    String[ ] labels = new String[entries.length];
    for (int i = 0; i < entries.length; i++) {
      labels[i] = "\ud83d\udcc4 " + entries[i].substring(entries[i].lastIndexOf("/") + 1);
      paths[i] = entries[i];
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(labels, new RecentFileClickListener(this, paths));
    builder.setPositiveButton("Clear", new ClearRecentsListener(this));
    AlertDialog dialog = builder.create();
    dialog.setTitle("Recents");
    dialog.show();
  }

  /**
   * Class paths typed in the reflection prompt, newest first. Tapped entries go to
   * OpenHistoryItemListener by index.
   */
  final void showPropsHistory() {
    String[ ] entries = recentsPrefs.getString("propshistory", "").split(historyDivider);
    String[ ] values = new String[entries.length];
    String[ ] labels = new String[entries.length];
    for (int i = 0; i < entries.length; i++) {
      labels[i] = "" + entries[i];
      values[i] = entries[i];
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(labels, new OpenHistoryItemListener(this, values));
    builder.setPositiveButton("Clear", new ClearPropsHistoryListener(this));
    AlertDialog dialog = builder.create();
    dialog.setTitle("History");
    dialog.show();
  }

  final void showSearchHistory() {
    String[ ] entries = recentsPrefs.getString("searchhistory", "").split(historyDivider);
    String[ ] values = new String[entries.length];
    String[ ] labels = new String[entries.length];
    for (int i = 0; i < entries.length; i++) {
      labels[i] = "" + entries[i];
      values[i] = entries[i];
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(labels, new PropsHistoryItemListener(this, values));
    builder.setPositiveButton("Clear", new ClearSearchHistoryListener(this));
    AlertDialog dialog = builder.create();
    dialog.setTitle("Search History");
    dialog.show();
  }

  final void showRegexHistory() {
    String[ ] entries = recentsPrefs.getString("regsearchhistory", "").split(historyDivider);
    String[ ] values = new String[entries.length];
    String[ ] labels = new String[entries.length];
    for (int i = 0; i < entries.length; i++) {
      labels[i] = "" + entries[i];
      values[i] = entries[i];
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(labels, new SearchHistoryItemListener(this, values));
    builder.setPositiveButton("Clear", new ClearRegexHistoryListener(this));
    AlertDialog dialog = builder.create();
    dialog.setTitle("Search History");
    dialog.show();
  }

  final void showSnipets() {
    String[ ] parts = edit.getSharedPreferences("Snipets", 0).getString("snipets", "").split("@@divider@@");
    String[ ] snipets = new String[parts.length - 1];
    String[ ] labels = new String[parts.length - 1];
    int number = 0;
    // newest snipet first
    for (int i = parts.length - 1; i > 0; i--) {
      number++;
      // Labels longer than 49 characters are cut to their first 50.
      if (parts[i].length() > 49) {
        labels[parts.length - i - 1] = "\ud83d\udccc " + String.valueOf(number) + ". " + parts[i].substring(0, 50);
      } else {
        labels[parts.length - i - 1] = "\ud83d\udccc " + String.valueOf(number) + ". " + parts[i];
      }
      snipets[i - 1] = parts[i];
    }
    // An empty store splits into one empty part and shows no items.
    String[ ] items = parts.length == 1 && parts[0].length() == 0 ? new String[0] : labels;
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(items, new HistoryInsertListener(this, snipets));
    builder.setPositiveButton("Add", new DisableRegexListener(this));
    builder.setNeutralButton("Remove", new ToggleRegexListener(this));
    builder.setNegativeButton("Clear", new ClearSnipetsListener(this));
    AlertDialog dialog = builder.create();
    dialog.setTitle("Snipets" + (removeMode ? " (Remove)" : ""));
    dialog.show();
  }

  final void showAddSnipet() {
    activePrompt = new JASPrompt(edit, "Add Snipets", "Add a snipet", searchText);
    activePrompt.setOnPositiveClick(new AddSnipetListener(this));
  }

  private void showSearchModeDialog() {
    String[ ] modes = { "Normal", "Regex" };
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(modes, new ModeSelectListener(this)).setTitle("Search mode");
    builder.create().show();
  }

  private void showRegexPremium() {
    new AlertDialog.Builder(edit)
    .setMessage("Regex search is a premium feature, Purchase to unlock all premium features and remove ads.")
    .setTitle("Unlock Premium")
    .setPositiveButton("Purchase", new ResetConsoleConfirmListener(this))
    .create( ).show( );
  }

  /**
   * Steps forward with wrap-around. With 3 matches and index 2, the index becomes 3, a "No other
   * match" popup appears and the match at index 0 is selected.
   */
  private void jumpToNextMatch() {
    if (searchMatches != null) {
      matchIndexBase++;
      if (matchIndexBase >= searchMatches.size()) {
        Utils.popup(edit, "No other match", popupTextColor, popupBackground, popupDuration);
        matchIndexBase = 0;
      }
      try {
        SearchMatch range = (SearchMatch) searchMatches.get(matchIndexBase);
        editor.requestFocus();
        editor.setSelection(range.start, range.end);
      } catch (Throwable thrown) {
        Log.e("Search Next Error", thrown.toString());
      }
    }
  }

  /**
   * Steps back with wrap-around. From index 0 it shows the popup and jumps to the last match.
   */
  private void jumpToPrevMatch() {
    if (searchMatches != null) {
      matchIndexBase--;
      if (matchIndexBase < 0) {
        Utils.popup(edit, "No other match", popupTextColor, popupBackground, popupDuration);
        matchIndexBase = searchMatches.size() - 1;
      }
      try {
        SearchMatch range = (SearchMatch) searchMatches.get(matchIndexBase);
        editor.requestFocus();
        editor.setSelection(range.start, range.end);
      } catch (Throwable thrown) {
        Log.e("Search Prev Error", thrown.toString());
      }
    }
  }

  /**
   * Needs at least one match from an earlier search. While replaceLocked is set, a message is
   * shown instead of the prompt.
   */
  private void startReplace() {
    if (searchMatches != null && searchMatches.size() >= 1) {
      if (replaceLocked) {
        Utils.popup(edit, "Ensure code is not edited between search and replace operations.", popupTextColor, popupBackground, popupDuration);
      } else {
        activePrompt = new JASPrompt(edit, "Replace", "Search term", "Enter text to replace what you had searched", searchText, "");
        activePrompt.getEditText().setOnTouchListener(new TouchConsumeListener(this));
        activePrompt.setOnPositiveClick(new ReplaceAllListener(this));
      }
    }
  }

  /**
   * Starts in the parent folder of the current file, or of the app path for an unsaved tab.
   */
  final void showOpenFileChooser() {
    String path = filePath;
    String dir = filePath == null ? Globals.getAppPath(edit) : path;
    FileChooser chooser = new FileChooser();
    chooser.addFilter(".txt");
    chooser.addFilter(".js");
    chooser.addFilter(".html");
    chooser.setTitle("Select file");
    chooser.explore(edit, new File(dir).getParent());
    chooser.setOnSelectionListener(new OpenSelectedFileListener(this));
  }

  final void showSamples() {
    String dir = Globals.getAppPath(edit) + "/.basicsamples";
    FileChooser chooser = new FileChooser();
    chooser.addFilter(".txt");
    chooser.addFilter(".js");
    chooser.addFilter(".html");
    chooser.setTitle("Samples");
    chooser.setHidePath(true);
    chooser.explore(edit, dir);
    chooser.setOnSelectionListener(new FileSelectDisplayListener(this));
  }

  private void showSaveAsDialog() {
    String[ ] menuitems = {
      "\u25b6 Android App", "\u25b6 HTML App", "\u25b6 Console App"
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(menuitems, new ExtensionSelectListener(this)).setTitle("Save As");
    builder.create().show();
  }

  /**
   * Flags 32 | 8 are Pattern.DOTALL and Pattern.MULTILINE. The lazy ".*?" stops each match at the
   * first ")".
   */
  final void showFunctions() {
    showPatternMatches(Pattern.compile("function\\s[\\w\\d_\\$]+[\\s]*\\(.*?\\)", 32 | 8), "Functions");
  }

  final void showStrings() {
    // DOTALL lets a quoted string span lines. The lazy match ends at the first closing quote of
    // the same kind.
    showPatternMatches(Pattern.compile("\".*?\"|'.*?'", 32), "Strings");
  }

  final void showComments() {
    // Block comments may span lines. Line comments need at least one character after "//".
    showPatternMatches(Pattern.compile("/\\*.*?\\*/|//[^\n]+", 32 | 8), "Comments");
  }

  /**
   * Lists the current text at each match's offsets. If an offset no longer fits the edited text,
   * substring throws and the search prompt reopens with the last search term instead.
   */
  final void showMatches() {
    if (searchMatches != null) {
      int c = searchMatches.size( );
      String[ ] pos = new String[c];

      for (int k = 0; k < c; k++) {
        try {
		  pos[k] = editor.getText( ).toString( ).substring( ((SearchMatch)searchMatches.get(k)).start, ((SearchMatch)searchMatches.get(k)).end);
        } catch (Throwable thrown) {
		  showSearchDialog(searchText);
		  return;
        }
      }
      AlertDialog.Builder search = new AlertDialog.Builder(edit);
      search.setItems(pos, new SelectionListener(this)).setTitle("Matches");
      search.create( ).show();
    }
  }

  /**
   * Builds three parallel rows in the map's iteration order: messages for the list, then start and
   * end offsets as strings. StringRangeSelectListener receives all three rows.
   */
  final void showErrors() {
    if (errors != null) {
      int[ ] b = {
        3, errors.size( )
      };
      String[ ][ ] poz = new String[b[0]][b[1]];
      int k = 0;
      for (Object w : errors.keySet( ).toArray( )) {
        poz[0][k] = ((SearchMatch)errors.get(new Integer( (Integer)w))).text;
        poz[1][k] = Integer.toString( ((SearchMatch)errors.get(new Integer( (Integer)w))).start);
        poz[2][k] = Integer.toString( ((SearchMatch)errors.get(new Integer( (Integer)w))).end);
        k++;
      }
      AlertDialog.Builder search = new AlertDialog.Builder(edit);

      search.setItems(poz[0], new StringRangeSelectListener(this, poz)).setTitle("Errors");
      search.create( ).show();
    }
  }

  final void showWarnings() {
    if (warnings != null) {
      int[ ] b = {
        3, warnings.size( )
      };
      String[ ][ ] pos = new String[b[0]][b[1]];
      int k = 0;
      for (Object w : warnings.keySet( ).toArray( )) {
        pos[0][k] = ((SearchMatch)warnings.get(new Integer( (Integer)w))).text;
        pos[1][k] = Integer.toString( ((SearchMatch)warnings.get(new Integer( (Integer)w))).start);
        pos[2][k] = Integer.toString( ((SearchMatch)warnings.get(new Integer( (Integer)w))).end);
        k++;
      }
      AlertDialog.Builder search = new AlertDialog.Builder(edit);

      // Same layout as showErrors, built from warnings and handed to StringRangeSelectAltListener.
      search.setItems(pos[0], new StringRangeSelectAltListener(this, pos)).setTitle("Warnings");
      search.create( ).show();
    }
  }

  private void showSelectDialog() {
    String[ ] options = {
      "\u25b6 Sdcard", "\u25b6 Apps", "\u25b6 Scripts", "\u25b6 Current", "\u25b6 Samples", "\u25b6 Themes"
    };
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(options, new StoragePathListener(this)).setTitle("Select");
    builder.create().show();
  }

  private void showToolsDialog() {
    String[ ] menuitems = {
      "\u25b6 Syntax Theme", "\u25b6 Refresh", "\u25b6 Clear All Text", "\u25b6 Select All Text", "\u25b6 Remove Comments", "\u25b6 Fix Missing ';'", "\u25b6 Kill App Processes"
    };

    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(menuitems, new FileMenuListener(this)).setTitle("Select Tool");
    builder.create().show();
  }

  final void showOptionDialog() {
    String[ ] is = {
      "\u25b6 Browse"
    };
    AlertDialog.Builder optionMenu = new AlertDialog.Builder(edit);
    optionMenu.setItems(is, new ClearFileListener(this)).setTitle("Option");
    optionMenu.create( ).show();
  }

  private void showCustomThemePremium() {
    new AlertDialog.Builder(edit)
    .setMessage("Custom Editor Theme is a premium feature, Purchase to unlock all features and remove ads.")
    .setTitle("Unlock Premium")
    .setPositiveButton("Purchase", new ConsoleCloseListener(this))
    .create( ).show( );
  }

  final void selectAllText() {
    editor.setSelection(0, editor.getText( ).length( ));
  }

  /**
   * Unlike removeSearchSpans, this removes every WavyUnderlineSpan in the text, listed or not, and
   * also empties highlightSpans.
   */
  private void clearSpans() {
    int k = 0;
    Editable t = editor.getText( );
    int l = t.length( );
    Class clazz;
    try {
      clazz = Class.forName("com.synolix.jascriptapp.WavyUnderlineSpan");
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage( ));
    }
    WavyUnderlineSpan[ ] acs = (WavyUnderlineSpan[ ]) t.getSpans(0, l, clazz);

    for (k = 0; k < acs.length; k++) {
      t.removeSpan(acs[k]);
    }
    if (highlightSpans != null) {
      highlightSpans.clear();
    }
  }

  private void showSemicolonPremium() {
    new AlertDialog.Builder(edit)
    .setMessage("Auto insertion of missing ';' is a premium feature, Purchase to unlock all features and remove ads.")
    .setTitle("Unlock Premium")
    .setPositiveButton("Purchase", new ConsoleHideListener(this))
    .create( ).show( );
  }

  /**
   * Needs a purchase and an earlier lint, because warnings stays null until parseSource has run.
   * With zero errors, it inserts ";" at the end offset of each "missing ; after statement" warning
   * and deletes the character before the end offset of each "Extraneous trailing semicolon"
   * warning. Then it lints again.
   */
  final void fixMissingSemicolons() {
    if (!edit.helper.isFullUnlock() && !edit.helper.isFullUnlockTwo() && !edit.helper.isFullUnlockWithAds()) {
      showSemicolonPremium();
      return;
    }
    if (warnings != null) {
      // errors is non-null here because parseSource creates both maps together.
      int actualErrors = errors.size( );
      if (actualErrors == 0) {
        fixingSemicolons = true;
        int[ ] f = {
          2, warnings.size( )
        };
        final String[ ][ ] warns = new String[f[0]][f[1]];
        int k = 0;
        for (Object w : warnings.keySet( ).toArray( )) {
          warns[0][k] = String.valueOf( ((SearchMatch)warnings.get(new Integer( (Integer)w))).end );
          warns[1][k] = ((SearchMatch)warnings.get(new Integer( (Integer)w))).text;
          k++;
        }
        // edit from the end so earlier offsets stay valid
        k = warns[0].length - 1;
        while (k > -1) {
          if (warns[1][k].equals("missing ; after statement")) {
            editor.getText( ).insert(Integer.valueOf(warns[0][k]).intValue(), ";");
          } else if (warns[1][k].equals("Extraneous trailing semicolon")) {
            int n = Integer.valueOf(warns[0][k]);
            // For an end offset of 12, the character at 11 is removed.
            editor.getText( ).replace(n - 1, n, "");
          }
          k--;
        }
        fixingSemicolons = false;
        lintSource(editor.getText( ).toString());

        return;
      }
      Utils.popup(edit, new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append("Fix ").append(actualErrors).toString( )).append(" error").toString( )).append(actualErrors != 1 ? "s" : "").toString( )).append(" first to avoid introducing more errors").toString( ), popupTextColor, popupBackground, popupDuration);

      return;
    }
    Utils.popup(edit, "You need to enable errors highlight mode first in order to complete this action", popupTextColor, popupBackground, popupDuration);
  }

  /**
   * Setting the text to its own plain string drops every span on it, including search and error
   * highlights.
   */
  final void refreshEditorText() {
    editor.setText(editor.getText().toString());
  }

  /**
   * Removes spans by keys 0 to size - 1, which matches how highlightMatches and highlightRegex
   * append them, then empties the array.
   */
  private void removeSearchHighlights() {
    if (searchSpans != null) {
      int length = searchSpans.size();
      for (int k = 0; k < length; k++) {
        editor.getText().removeSpan((BackgroundColorSpan)searchSpans.get(k));
      }
      searchSpans.clear();
    }
  }

  final void removeComments() {
    String a = editor.getText( ).toString( ).replaceAll("\\/\\/[^\n]+|\\/\\*[\\s\\S]*?\\*\\/", "");
    editor.setText(a);
  }

  /**
   * Kills every other running process whose package list includes this app's package. The calling
   * process itself is spared.
   */
  final void killAppProcesses() {
    int pid = android.os.Process.myPid( );
    ActivityManager manager = (ActivityManager)edit.getSystemService(Context.ACTIVITY_SERVICE);
    if (manager != null) {
      List<ActivityManager.RunningAppProcessInfo> tasks = manager.getRunningAppProcesses( );
      if (tasks != null) {
        String packagez = edit.getPackageName();
        for (ActivityManager.RunningAppProcessInfo target : tasks) {
          if ( (target.pid != pid) && (target.pkgList != null) &&

               Arrays.asList(target.pkgList).contains(packagez)) {
            android.os.Process.killProcess(target.pid);
          }
        }
      }
    }
  }

  final void clearText() {
    // The editor is left with a single space rather than empty text.
    editor.setText(" ");
  }

  /**
   * Builds a label and a path for every tab, in tab order. The current tab's label has a different
   * leading mark. Tabs without a path show their 1-based number in brackets and get "/" as their
   * path.
   */
  final void showTabsDialog() {
    String[ ] popz = new String[edit.tabs.size( )];
    String[ ] opts = new String[edit.tabs.size( )];
    for (int k = edit.tabs.size( ) - 1; k > -1; k--) {
      String tabPath = (String) edit.tabPaths.get(k);
      if (tabPath != null) {
        if (edit.getCurrentIndex( ) == k) {
          opts[k] = new StringBuffer( ).append("\u2b1b ").append(tabPath.substring(tabPath.lastIndexOf("/") + 1)).toString( );
        } else {
          opts[k] = new StringBuffer( ).append("\u2b1c ").append(tabPath.substring(tabPath.lastIndexOf("/") + 1)).toString( );
        }
        popz[k] = tabPath;
      } else {
        if (edit.getCurrentIndex( ) == k) {
          opts[k] = new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append("\u2b1b ").append("[").toString( )).append(k + 1).toString( )).append("]").toString( );
        } else {
          opts[k] = new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append("\u2b1c ").append("[").toString( )).append(k + 1).toString( )).append("]").toString( );
        }
        popz[k] = "/";
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(edit);
    builder.setItems(opts, new FileEntryClickListener(this, popz));
    builder.setNegativeButton("Close others", new ToolbarRunListener(this));
    builder.setPositiveButton("New", new InsertNewLineListener(this));
    builder.setNeutralButton("Close", new RemoveLineListener(this));
    AlertDialog builtAlert = builder.create();
    builtAlert.setTitle("Tabs");
    builtAlert.show();
  }

  /**
   * Number-only input. GoToLineListener receives the prompt so it can read the typed line.
   */
  private void showGoToLine() {
    JASPrompt prompt = new JASPrompt(edit, "Go to line", "Enter line number", "");
    prompt.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    prompt.setOnPositiveClick(new GoToLineListener(this, prompt));
  }

  /**
   * Empty when nothing is selected. The search prompts use that to decide whether to mention the
   * selected text.
   */
  private String getSelectedText() {
    return editor.getText().toString().substring(editor.getSelectionStart(), editor.getSelectionEnd());
  }

  /**
   * Collects file, project and theme facts into one message dialog. The project type comes from
   * the file extension.
   */
  private void showDetails() {
    StringBuilder info = new StringBuilder();
    if (filePath != null) {
      File file = new File(filePath);
      info.append(new StringBuffer( ).append(new StringBuffer( ).append("File name: ").append(filePath.substring(filePath.lastIndexOf("/") + 1)).toString( )).append("\n\n").toString( ));
      info.append(new StringBuffer( ).append(new StringBuffer( ).append("File path: ").append(filePath).toString( )).append("\n\n").toString( ));
      info.append(new StringBuffer( ).append(new StringBuffer( ).append("File size: ").append(formatFileSize(file.length( ))).toString( )).append("\n\n").toString( ));
      info.append(new StringBuffer( ).append(new StringBuffer( ).append("File Modified: ").append(formatDate(file.lastModified( ))).toString( )).append("\n\n").toString( ));
      info.append(new StringBuffer( ).append(new StringBuffer( ).append("Project Type: ").append(
                                           filePath.endsWith(".txt") ? "Android" : filePath.endsWith(".html") ? "HTML" : filePath.endsWith(".js") ? "JS Console" : "Unknown").toString( )).append("\n\n").toString( ));
    } else {
      info.append("Project Type: Android (default)\n\n");
    }
    // The line count uses split, which drops trailing empty strings: "a\nb\n" reports 2 lines and
    // "" reports 1.
    info.append(new StringBuffer( ).append(new StringBuffer( ).append("Lines: ").append(String.valueOf(editor.getText().toString().split("\n").length)).toString( )).append("\n\n").toString( ));
    info.append(new StringBuffer( ).append(new StringBuffer( ).append("Characters: ").append(String.valueOf(editor.getText().toString().length())).toString( )).append("\n\n").toString( ));
    if ((syntaxThemeFile != null) && editorCustomTheme) {
      info.append(new StringBuffer( ).append(new StringBuffer( ).append("Theme name: ").append(syntaxThemeFile.substring(syntaxThemeFile.lastIndexOf("/") + 1)).toString( )).append("\n\n").toString( ));
      info.append(new StringBuffer( ).append(new StringBuffer( ).append("Theme path: ").append(syntaxThemeFile).toString( )).append("\n\n").toString( ));
    }

    info.append(new StringBuffer( ).append("Memory Usage: ").append(memoryUsage( )).toString( ));
    new AlertDialog.Builder(edit).setMessage(info.toString()).create().show();
  }

  private void undo() {
    undoRedo.undo();
  }

  private void redo() {
    undoRedo.redo();
  }

  /**
   * Saved tabs are written in place. Unsaved tabs open the Save As type dialog instead.
   */
  final void saveCurrent() {
    if (filePath != null) {
      saveFile(editor.getText( ).toString( ), filePath);
    } else {
      showSaveAsDialog();
    }
  }

  /**
   * Picks the unit from log base 1024: 500 gives "500 B" and 1536 gives "1.5 KB". Zero or negative
   * sizes give "0".
   */
  private String formatFileSize(long size) {
    if (size <= 0) {
      return "0";
    }

    final String[ ] units = new String[] {
      "B", "KB", "MB", "GB", "TB"
    };
    int digitGroups = (int)(Math.log10(size) / Math.log10(1024));
    return new StringBuffer( ).append(new StringBuffer( ).append(new DecimalFormat("#,##0.#").format( (size / Math.pow(1024, digitGroups)))).append(" ").toString( )).append(units[digitGroups]).toString( );
  }

  /**
   * Mirrors moveCursorLeft. It steps to the next match, redoes, grows the selection one character
   * right, or puts the caret one past the selection end. At the end of the text nothing moves.
   */
  final void moveCursorRight(View v) {
    if (searchNavMode) {
      jumpToNextMatch();
    } else if (undoRedoMode) {
      redo();
    } else if (selectMode) {
      if (editor.getSelectionEnd( ) < editor.getText( ).length( ))
        editor.setSelection(editor.getSelectionStart( ), editor.getSelectionEnd( ) + 1);
    } else {
      if (editor.getSelectionEnd( ) < editor.getText( ).length( ))
      	editor.setSelection(editor.getSelectionEnd( ) + 1);
    }
  }

  /**
   * The same launch as runWith's generic path, but typed text/html. It is used for .html and .js
   * files, and debugMode is not cleared here.
   */
  final void runAsHtml(String code, Class target) {
    try {
      Intent intent = new Intent(edit, target);
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra("pos", runPosition);
      intent.putExtra("source", "EditTabs");
      if (filePath != null) {
        intent.putExtra("url", filePath);
      }
      intent.putExtra(Intent.EXTRA_TEXT, code);
      if (debugMode) {
        intent.putExtra("mode", "debug");        
      }
      intent.setType("text/html");
      edit.startActivity(intent);
      edit.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    } catch (Throwable thrown) {
      Utils.popup(edit, "Unable to run", popupTextColor, errorColor, popupDuration);
      thrown.printStackTrace();
    }
  }

  /**
   * Plain-text search of text for search. It clears old highlights, spans every match, records
   * offsets in searchMatches, selects the first match and reports the count. An empty search or
   * empty text returns with nothing changed.
   */
  private void highlightMatches(String search, String text) {
    if (search.length( ) <= 0 || text.length( ) <= 0) {
      return;
    }
    replaceLocked = false;
    try {
      if (searchSpans == null) {
        searchSpans = new SparseArray( );
      }
      if (searchMatches == null) {
        searchMatches = new ArrayList( );
      }
      removeSearchHighlights();
      searchMatches.clear( );
      int p = editor.getSelectionStart( );
      int r = editor.getSelectionEnd( );
      // with a selection only the selected range is searched (from p: p - 1 let in a match
      // starting just before it)
      int from = p != r ? p : 0;
      int count = 0;
      while (true) {
        int found = text.indexOf(search, from);
        if (found == -1) {
          break;
        }
        int end = found + search.length( );
        if ((p != r) && (found >= r)) {
          break;
        }
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. The span's key in searchSpans equals the
        // match number.
        searchSpans.append(count, new BackgroundColorSpan(Color.parseColor(searchMatchColor)));
        editor.getText().setSpan( (BackgroundColorSpan)searchSpans.get(count), found, end, 33);

        searchMatches.add(new SearchMatch(this, "", found, end));
        // Advancing by one allows overlapping matches: "aa" in "aaa" is found at 0 and at 1.
        from = found + 1;
        if (count == 0) {
          editor.requestFocus( );
          editor.setSelection(found, end);
        }
        count += 1;
      }
      if (count == 0) {
        Utils.popup(edit, "No match found", popupTextColor, popupBackground, popupDuration);
      } else if (count < 2) {
        Utils.popup(edit, "1 match found", popupTextColor, popupBackground, popupDuration);
      } else {
        // Two or more matches switch the cursor icons to stepping through them.
        setSearchNavMode();
        Utils.popup(edit, new StringBuffer( ).append(String.valueOf(count)).append(" matches found").toString( ), popupTextColor, popupBackground, popupDuration);
      }
    } catch (Throwable thrown) {
      Log.e("String Highlight Error", String.valueOf(thrown.getMessage( )));
    }
  }

  private String formatDate(long millis) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
    return sdf.format(new Date(millis));
  }

  /**
   * Writes code to the saveFile path. On success it shows "Saved" and takes the title and the
   * recents entry from the filePath field, not from the saveFile argument. An IOException is shown
   * in a popup colored with errorColor.
   */
  final void saveFile(String code, String saveFile) {
    try {
      FileWriter fstream = new FileWriter(saveFile);
      BufferedWriter out = new BufferedWriter(fstream);
      try {
        out.write(code);
      } finally {
        // Closing in finally releases the file even when write throws.
        out.close();
      }
      Utils.popup(edit, "Saved", popupTextColor, popupBackground, popupDuration);
      titleView.setText(filePath.substring(filePath.lastIndexOf("/") + 1));
      addRecent(filePath);
    } catch (IOException thrown) {
      Utils.popup(edit, thrown.getMessage( ), popupTextColor, errorColor, popupDuration);
    }
  }

  /**
   * Resets errors, warnings and lintCount, then parses source with Rhino's Parser using an
   * ErrorReporter built on this panel. Returns true only when parsing finishes without throwing
   * and errors is non-empty. A thrown exception is logged and false is returned.
   */
  private boolean parseSource(String source) {
    boolean ret = false;
    if (errors != null) {
      errors.clear();
      warnings.clear();

    } else {
      errors = new LinkedHashMap();
      warnings = new LinkedHashMap();
    }
    if (highlightSpans != null) {
      // Existing underline spans are removed through runOnUiThread rather than directly.
      edit.runOnUiThread(new ClearHighlightsRunnable(this));
    } else {
      highlightSpans = new ArrayList( );
    }
    lintCount = 0;
    CompilerEnvirons ce = CompilerEnvirons.ideEnvirons();
    ce.setRecoverFromErrors(false);
    Parser p = new Parser(ce, new ErrorReporter(this));
    try {
      p.parse(source, "src", 0);
      if (errors.size() > 0) {
        ret = true;
      }
    } catch (Throwable thrown) {
      Log.e("Parser Error", thrown.toString());
    }
    return ret;
  }

  /**
   * Looks the class up with edit's class loader, the same loader collectMembers uses.
   */
  final boolean classExists(String className) {
    boolean ret = false;
    try {
      edit.getClassLoader().loadClass(className);
      ret = true;
    } catch (ClassNotFoundException ex) {
      ret = false;
    }
    return ret;
  }

  /**
   * Opens a chooser filtered to .jetheme files, starting at the external path when dirPath is
   * null.
   */
  final void pickTheme(String dirPath) {
    String path;
    if (dirPath == null) {
      path = Globals.getExternalPath(edit);
    } else {
      path = dirPath;
    }
    FileChooser fileChooser = new FileChooser( );
    fileChooser.addFilter(".jetheme");
    fileChooser.setTitle("Select Theme");
    fileChooser.explore(edit, new File(path).getPath());
    fileChooser.setOnSelectionListener(new FileSelectListener(this));
  }

  final void lintSource(String source) {
    // The boolean result is discarded. Callers read errors and warnings afterwards.
    parseSource(source);
  }

  /**
   * Clears the previous search's highlights and matches and leaves undo mode before prompting. The
   * last JASPrompt argument is 1 here, 2 for the regex prompt and 0 for the reflection prompt.
   */
  final void showSearchDialog(String text) {
    matchIndexBase = 0;
    if (searchSpans == null) {
      searchSpans = new SparseArray( );
    }
    removeSearchHighlights();
    if (searchMatches != null) {
      searchMatches.clear();
    }
    undoRedoMode = false;
    activePrompt = new JASPrompt(edit, "Search Text", new StringBuffer( ).append("Enter search term").append(!getSelectedText().equals("") ? " (in selected text)" : "").toString( ), text != null ? text : "", "Ok", "History", 1);

    activePrompt.setOnPositiveClick(new SetTargetListener(this));
    activePrompt.setOnNegativeClick(new ReplaceCancelListener(this));
  }

  final void showRegexDialog(String text) {
    if (!edit.helper.isFullUnlock() && !edit.helper.isFullUnlockTwo() && !edit.helper.isFullUnlockWithAds()) {
      showRegexPremium();
      return;
    }
    matchIndexBase = 0;
    if (searchSpans == null) {
      searchSpans = new SparseArray( );
    }
    removeSearchHighlights();
    undoRedoMode = false;
    activePrompt = new JASPrompt(edit, "Search Text", new StringBuffer( ).append("Enter regex search term"
                                   ).append(!getSelectedText().equals("") ? " (in selected text)" : "").toString( ), text != null ? text : "", "Ok", "History", 2);

    activePrompt.setOnPositiveClick(new ApplyPatternListener(this));
    activePrompt.setOnNegativeClick(new ReplaceDialogCancelListener(this));
  }

  /**
   * Regex counterpart of highlightMatches, compiled with DOTALL (32) and MULTILINE (8). With a
   * selection, matches starting before it are skipped and the loop stops at the first match ending
   * past it. A bad pattern lands in the catch and is shown as a toast.
   */
  final void highlightRegex(String regex) {
    try {
      Pattern p = Pattern.compile(regex, 32 | 8);
      if (searchSpans == null) {
        searchSpans = new SparseArray( );
      }
      if (searchMatches == null) {
        searchMatches = new ArrayList( );
      }
      searchSpans.clear( );
      searchMatches.clear( );
      int selStart = editor.getSelectionStart( );
      int r = editor.getSelectionEnd( );
      Matcher m = p.matcher(editor.getText( ));
      int count = 0;
      while (m.find( )) {
	    if (selStart != r) {
          if (m.end( ) > r) {
            break;
          } else if (m.start( ) < selStart) {
            continue;
          }
        }
        searchSpans.append(count, new BackgroundColorSpan(Color.parseColor(searchMatchColor)));
        editor.getText( ).setSpan( (BackgroundColorSpan)searchSpans.get(count), m.start( ), m.end( ), 33);
        searchMatches.add(new SearchMatch(this, "", m.start( ), m.end( )));
        count++;
      }
      // Search-navigation mode is set even when nothing matched.
      setSearchNavMode();

      if (count < 1) {
        Utils.popup(edit, "No match found", popupTextColor, popupBackground, popupDuration);
        return;
      } else if (count < 2) {
        Utils.popup(edit, "1 match found", popupTextColor, popupBackground, popupDuration);
        return;
      }
      Utils.popup(edit, new StringBuffer( ).append(String.valueOf(count)).append(" matches found").toString( ), popupTextColor, popupBackground, popupDuration);
    } catch (Throwable thrown) {
      Utils.toast(edit, thrown.toString());
    }
  }

  /**
   * The prompt is prefilled with the given text, else the current selection, else
   * defaultClassPath.
   */
  final void showReflectionDialog(String text) {
    activePrompt = new JASPrompt(edit, "Class constructors, methods and properties", "Enter a class path e.g android.widget.Toast", text != null ? text : (getSelectedText().equals("") ? defaultClassPath : getSelectedText()), "Ok", "History", 0);

    activePrompt.setOnNegativeClick(new PromptCancelListener(this));
    activePrompt.setOnPositiveClick(new LoadPropsListener(this));
  }

  /**
   * Returns a two-row table over public member classes, interfaces, public constructors, public
   * fields and public methods, in that order. Row 0 holds names, where constructor rows repeat the
   * class name, and row 1 holds toString text. Loading uses Class.forName, not edit's loader, and
   * a missing class throws to the caller.
   */
  final String[ ][ ] describeClass(String className) throws ClassNotFoundException
  {
    Class clazz = Class.forName(className);
    Class[ ] classes = clazz.getClasses();
    Class[ ] interfaces = clazz.getInterfaces();
    Constructor[ ] cons = clazz.getConstructors();
    Field[ ] fields = clazz.getFields();
    Method[ ] methods = clazz.getMethods();
    String[ ][ ] pair = new String[2][classes.length + interfaces.length + cons.length + methods.length + fields.length];
    String[ ] array1 = new String[classes.length + interfaces.length + cons.length + methods.length + fields.length];
    String[ ] array2 = new String[classes.length + interfaces.length + cons.length + methods.length + fields.length];
    int counter;
    for (counter = 0; counter < classes.length; counter++) {
      array1[counter] = classes[counter].getName();
      array2[counter] = classes[counter].toString();
    }
    counter = 0 + classes.length;
    for (int i = counter; i < interfaces.length + counter; i++) {
      array1[i] = interfaces[i - counter].getName();
      array2[i] = interfaces[i - counter].toString();
    }
    counter += interfaces.length;
    for (int i = counter; i < cons.length + counter; i++) {
      array1[i] = cons[i - counter].getName();
      array2[i] = cons[i - counter].toString();
    }
    counter += cons.length;
    for (int i = counter; i < fields.length + counter; i++) {
      array1[i] = fields[i - counter].getName();
      array2[i] = fields[i - counter].toString();
    }
    counter += fields.length;
    for (int i = counter; i < methods.length + counter; i++) {
      array1[i] = methods[i - counter].getName();
      array2[i] = methods[i - counter].toString();
    }
    pair[0] = array1;
    pair[1] = array2;
    return pair;
  }

  final void showFileChooserFor(String filePath) {
    FileChooser fcDialog = new FileChooser( );
    fcDialog.addFilter(".txt");
    fcDialog.addFilter(".js");
    fcDialog.addFilter(".html");
    fcDialog.setTitle("Select file");
    fcDialog.explore(edit, new File(filePath).getPath());
    fcDialog.setOnSelectionListener(new OpenScriptSelectListener(this));
  }

  /**
   * The dialog cannot be dismissed by tapping outside it. CreateFileListener receives the input
   * field and the target path.
   */
  final void showSaveDialog(String filePath) {
    AlertDialog.Builder filePt = new AlertDialog.Builder(edit);
    View view = LayoutInflater.from(edit).inflate(R.layout.input_dialog, null);
    filePt.setView(view);
    EditText fInput = (EditText)view.findViewById(R.id.editTextDialogUserInput);
    fInput.setText(defaultFileName);
    filePt.setCancelable(false);
    filePt.setPositiveButton("Yes", new CreateFileListener(this, fInput, filePath));
    filePt.setNegativeButton("No", new NoOpClickListener(this));
    AlertDialog alertDialog = filePt.create();
    alertDialog.setTitle("Save");
    alertDialog.show();
  }

  /**
   * Reads the file line by line and appends "\n" after each line, so "a\nb" on disk reads as
   * "a\nb\n". On a read error, whatever was read so far is returned. A directory gives an empty
   * string.
   */
  final String readFileContents(String filePath) {
    if (new File(filePath).isDirectory()) {
      return "";
    } else {
      StringBuilder buf = new StringBuilder( );
      try {
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        String line;
        while ((line = reader.readLine( )) != null) {
          buf.append(line);
          buf.append("\n");
        }
        reader.close( );
      } catch (Throwable thrown) {
        thrown.printStackTrace( );
      }
      return buf.toString( );
    }
  }

  private void shareText(String text) {
    Intent intent = new Intent( );
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.setType("text/plain");
    edit.startActivity(intent);
  }

  /**
   * Scales the HSV value component. Factor 0.9 keeps 90 percent of the brightness, and 0.4 is used
   * for pressed buttons.
   */
  public int darkenColor(int color, float factor) {
    float[ ] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    hsv[2] *= factor;
    color = Color.HSVToColor(hsv);

    return color;
  }

  public RelativeLayout getLayout() {
    return rootLayout;
  }

  public void setScreenSize(float x, float y) {
    this.screenWidth = x;
    this.screenHeight = y;
  }

  public void setPosition(int pos) {
    this.runPosition = pos;
  }

  public void setPauseTime(long time) {
    this.pauseTime = time;
  }

  /**
   * A "search" extra becomes the search term and is highlighted at once.
   */
  public void handleIntent(Intent intent) {
    if (intent.hasExtra("search")) {
      searchText = intent.getStringExtra("search");
      searchCurrentText();
    }
  }

  /**
   * Gives btn a rounded fill of color with corner radius 100 px. The pressed state uses the color
   * at 40 percent brightness. From API 21 the fill is wrapped in a RippleDrawable whose ripple
   * color comes from that state list.
   */
  public void styleButton(TextView btn, int color) {
    int[ ][ ] states = new int[ ][ ] {
      new int[ ] {
        android.R.attr.state_pressed
      }, 
      new int[] {
        -android.R.attr.state_pressed
      }
    };

    int[ ] colors = new int[ ] {
      darkenColor(color, 0.4F), color
    };

    ColorStateList rippleList = new ColorStateList(states, colors);
  

    PaintDrawable circle = new PaintDrawable(color);
    circle.setCornerRadius( (int) 100);
    if (Build.VERSION.SDK_INT >= 21) {
      btn.setBackground(new RippleDrawable(rippleList, circle, circle));
    } else {
      btn.setBackground(circle);
    }
    btn.setTextColor(Color.WHITE);
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  /**
   * Case numbers are the item ids set in populateOverflowMenu, so they follow the order of
   * menuItemTitles. Returns false in every case.
   */
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
        showTabsDialog();
        break;
      case 1:
        showSearchModeDialog();
        break;
      case 2:
        startReplace();
        break;
      case 3:
        showViewMenu();
        break;
      case 4:
        showGoToLine();
        break;
      case 5:
        showRecents();
        break;
      case 6:
        showSnipets();
        break;
      case 7:
        showExportClasses();
        break;
      case 8:
        formatCode();
        break;
      case 9:
        showSelectDialog();
        break;
      case 10:
        shareText(editor.getText().toString());
        break;
      case 11:
        showReflectionDialog(null);
        break;
      case 12:
        showDetails();
        break;
      case 13:
        showToolsDialog();
        break;
      case 14:
        Edit lc = edit;
        Class observer;
        try {
          observer = Class.forName("com.synolix.jascriptapp.Preferences");
        } catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage( ));
        }
        edit.startActivity(new Intent(lc, observer));
        edit.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        break;
      case 15:
        Edit.showConsole(edit);
        break;
      case 16:
        showResources();
        break;
      case 17:
        edit.confirmExit();
        break;
    }
    return false;
  }

  public FrameLayout getEditorFrame() {
    return editorFrame;
  }

  /**
   * The custom-theme flag is committed before applyPreferences reads it back, and applyPreferences
   * resets it to false without a purchase. The theme path is stored afterwards.
   */
  public void setSyntaxTheme(String path) {
    edit.getSharedPreferences(edit.getPackageName() + "_preferences", 0)
    .edit().putBoolean("editorcustomtheme", true).commit();
    syntaxThemeFile = path;
    applyPreferences();
    edit.getSharedPreferences(edit.getPackageName() + "_preferences", 0).edit().putString("syntax_theme_file", path).commit();
  }

  public TextView getTitleView() {
    return titleView;
  }

  /**
   * Needs a purchase; otherwise it shows the premium dialog and leaves themeValues untouched. For
   * an existing path it clears themeValues, resets the highlighter rules and fills the map from
   * key=value entries. Applying them is left to applyThemeValues.
   */
  public void loadThemeFile(String path) {
    if (!edit.helper.isFullUnlock() && !edit.helper.isFullUnlockTwo() && !edit.helper.isFullUnlockWithAds()) {
      showCustomThemePremium();
      return;
    }
    if ( (path != null) && new File(path).exists()) {
      themeValues.clear();
      highlighter.createRules();
      String themeFile = ScriptActivity.readFile(path);
      // Every character other than letters, digits, "_", "#", "," and "=" is dropped, so
      // "editor_text = #ffffff," reads as "editor_text=#ffffff,". When no comma remains, the text
      // is split on newlines instead.
      themeFile = themeFile.replaceAll("[^\\w\\d#,=_]", "");
      themeLines = themeFile.contains(",") ? themeFile.split(",") : themeFile.split("\n");
      int l = themeLines.length;
      for (int k = 0; k < l; k++) {
        String line = themeLines[k];
        String[ ] vals;
        if (line.contains("=")) {
          vals = line.split("=");
          // Keys starting with "#" are skipped. The value is the text between the first and second
          // "=".
          if (vals.length > 1 && !vals[0].startsWith("#")) {
            themeValues.put(vals[0], vals[1]);
          }
        }
      }
    }
  }

  public LinearLayout getHeaderBar() {
    return headerBar;

  }

  public LinearLayout getBottomBar() {
    return bottomBar;
  }

  public void show() {
    rootLayout.setVisibility(View.VISIBLE);
  }

  public void hide() {
    rootLayout.setVisibility(View.GONE);
  }

  /**
   * Moves path to the front of the recents string and keeps older entries whose files still exist.
   * The result is written to recentsPrefs and recentFiles. With recentFiles "A D B D" (D being the
   * divider) and path B, the result is "B D A D".
   */
  public void addRecent(String path) {
    String rStr = recentFiles.replace(path + historyDivider, "");
    String[ ] pp = rStr.split(historyDivider);
    String retStr = "";
    int r = 0;
    // When rStr holds no divider, as in an empty history, no older entry is kept.
    if (rStr.contains(historyDivider)) {
      while (r < pp.length) {
        if (new File(pp[r]).exists( )) {
          retStr += pp[r] + historyDivider;
          // The break comes after the kept entry at index 101 is appended, so at most 102 older
          // entries survive.
          if (r > 100) {
            break;
          }
        }
        r++;
      }
    }
    if (!hasHistoryEntry(retStr, path)) {
      path = path + new StringBuffer( ).append(historyDivider).append(retStr).toString( );
    }
    recentsPrefs.edit( ).putString("recents", path).commit( );
    recentFiles = path;
  }

  // True when entry is one whole entry of a divider-separated list such as retStr
  private boolean hasHistoryEntry(String entries, String entry) {
    return (historyDivider + entries).indexOf(historyDivider + entry + historyDivider) != -1;
  }

  public NumEditText getNumEditor() {
    return numEditor;
  }

  /**
   * Same moving-to-front scheme as addRecent, without the file check, keeping at most 102 older
   * class paths.
   */
  public void addPropsHistory(String pth) {
    String rStr = propsHistory.replace(pth + historyDivider, "");
    String[ ] pp = rStr.split(historyDivider);
    String retStr = "";
    int r = 0;
    if (rStr.contains(historyDivider)) {
      while (r < pp.length) {
        retStr += pp[r] + historyDivider;
        if (r > 100) {
          break;
        }
        r++;
      }
    }
    if (!hasHistoryEntry(retStr, pth)) {
      pth = pth + new StringBuffer( ).append(historyDivider).append(retStr).toString( );
    }
    recentsPrefs.edit( ).putString("propshistory", pth).commit( );
    propsHistory = pth;
  }

  public EditText getEditor() {
    return editor;
  }

  /**
   * Same scheme with a smaller cap: breaking after index 31 keeps at most 32 older terms.
   */
  public void addSearchHistory(String pth) {
    String rStr = searchHistory.replace(pth + historyDivider, "");
    String[ ] pp = rStr.split(historyDivider);
    String retStr = "";
    int r = 0;
    if (rStr.contains(historyDivider)) {
      while (r < pp.length) {
        retStr += pp[r] + historyDivider;
        if (r > 30) {
          break;
        }
        r++;
      }
    }
    if (!hasHistoryEntry(retStr, pth)) {
      pth = pth + new StringBuffer( ).append(historyDivider).append(retStr).toString( );
    }
    recentsPrefs.edit( ).putString("searchhistory", pth).commit( );
    searchHistory = pth;
  }

  public TextView getConsoleView() {
    return consoleView;
  }

  /**
   * Regex terms follow the same rules and the same 32-entry cap as plain search terms.
   */
  public void addRegexHistory(String pth) {
    String rStr = regexHistory.replace(pth + historyDivider, "");
    String[ ] pp = rStr.split(historyDivider);
    String retStr = "";
    int r = 0;
    if (rStr.contains(historyDivider)) {
      while (r < pp.length) {
        retStr += pp[r] + historyDivider;
        if (r > 30) {
          break;
        }
        r++;
      }
    }
    if (!hasHistoryEntry(retStr, pth)) {
      pth = pth + new StringBuffer( ).append(historyDivider).append(retStr).toString( );
    }
    recentsPrefs.edit( ).putString("regsearchhistory", pth).commit( );
    regexHistory = pth;
  }

  public String getFilePath() {
    return filePath;
  }

  /**
   * String.replace removes every occurrence of the divider plus snipet. The list dialog then
   * reopens with the result.
   */
  public void removeSnipet(String snipet) {
    String rStr = edit.getSharedPreferences("Snipets", 0).getString("snipets", "").replace("@@divider@@" + snipet, "");
    edit.getSharedPreferences("Snipets", 0).edit().putString("snipets", rStr).commit();
    Utils.popup(edit, "Snipet removed", popupTextColor, popupBackground, popupDuration);
    showSnipets();
  }

  public LinearLayout getToolbarLayout() {
    return toolbarLayout;
  }

  public void replaceMatches(String replaceText) {
    // overlapping matches are skipped, keeping the earlier one
    List kept = new ArrayList( );
    int lastEnd = -1;
    for (int k = 0; k < searchMatches.size( ); k++) {
      SearchMatch mr = (SearchMatch)searchMatches.get(k);
      // Matches of "aa" in "aaaaa" are (0,2), (1,3), (2,4) and (3,5). The loop keeps (0,2) and
      // (2,4).
      if (mr.start >= lastEnd) {
        kept.add(mr);
        lastEnd = mr.end;
      }
    }
    // replace from the last match so earlier offsets stay valid
    for (int k = kept.size( ) - 1; k > -1; k--) {
      SearchMatch mr = (SearchMatch)kept.get(k);
      editor.getText( ).replace(mr.start, mr.end, replaceText);
    }
  }

  public long getPauseTime() {
    return pauseTime;
  }

  /**
   * Reads the editor preferences and applies layout, paints and highlighter mode, then colors
   * through applyThemeValues. It must run before any theme method, because linePaint, numberPaint
   * and zebraPaint are fetched from numEditor here and the theme methods write to them.
   */
  public void applyPreferences() {
    SharedPreferences preferences = edit.getSharedPreferences(edit.getPackageName() + "_preferences", 0);
    editorThemeEnabled = preferences.getBoolean("editortheme", false);
    appThemeEnabled = preferences.getBoolean("apptheme", false);
    wordWrap = preferences.getBoolean("wordwrap", false);
    zebraLines = preferences.getBoolean("zebralines", true);
    blockHighlight = preferences.getBoolean("blockhighlight", false);
    lineNumbers = preferences.getBoolean("numbering", true);
    strictMode = preferences.getBoolean("strict_mode", false);
    backgroundColorName = preferences.getString("bcolor", "white");
    textSizeValue = preferences.getString("textsize", "14");
    autosaveMode = preferences.getString("autosave", "Off");
    autosaveOnSwitch =  preferences.getBoolean("autosaveonappswitch", false);
    syntaxHighlight = preferences.getBoolean("syntaxhighlight", true);
    editorCustomTheme = preferences.getBoolean("editorcustomtheme", false);
    autoComplete = preferences.getBoolean("autocomplete", true);
    autoErrorDetect = preferences.getBoolean("autoerrordetect", false);
    // Defaults differ from the constructor's: syntax_mode falls back to "1" and syntaxhighlight to
    // true here.
    syntaxMode = preferences.getString("syntax_mode", "1");
    strokeZebra = preferences.getBoolean("strokezebralines", true);
    errorDetectMode = preferences.getString("error_detect_mode", "0");

    // premium-only settings are switched off without a purchase
    if (!edit.helper.isFullUnlock( ) && !edit.helper.isFullUnlockTwo( ) && !edit.helper.isFullUnlockWithAds( )) {
      autoErrorDetect = false;
      preferences.edit( ).putBoolean("autoerrordetect", false).commit( );
      strictMode = false;
      preferences.edit( ).putBoolean("strict_mode", false).commit( );
      preferences.edit( ).putBoolean("debugging", false).commit( );
      editorCustomTheme = false;
      preferences.edit( ).putBoolean("editorcustomtheme", false).commit( );
    }
    showMenuIcons = preferences.getBoolean("showmenuicons", true);
    inlineFormat = preferences.getBoolean("inlineformat", true);
    inlineFormatInWrap = preferences.getBoolean("inlineformatinwordwrap", true);


    // -1 is 0xFFFFFFFF, opaque white. Later theme calls below may set it again.
    popupTextColor = -1;
    if (!wordWrap) {
      numEditor.expandHorizontal( );
    }
    else {
      numEditor.collapseToScroll( );
    }
    if (!lineNumbers) {
      numEditor.setLineNumbersHidden(true);
    }
    else {
      numEditor.setLineNumbersHidden(false);
    }
    editor.setTextSize(Integer.valueOf(textSizeValue).intValue( ));
    if (lineNumbers) {
      numEditor.setWillNotDraw(false);
    }
    else {
      numEditor.setWillNotDraw(true);
    }
    // For text size 14 at a scaled density of 3, this is 42 - 5 = 37 px.
    numEditor.setNumTextSize(spToPx(Integer.valueOf(textSizeValue).intValue( ), edit) - 5);
    numEditor.setZebraEnabled(zebraLines);
    // The paints are fetched fresh from numEditor before anything colors them.
    zebraPaint = numEditor.getZebraLinesPaint( );
    zebraPaint.setColor(Color.parseColor(zebraLineColor));
    numEditor.setZebraStrokeStyle(strokeZebra);
    linePaint = numEditor.getLinePaint( );
    numberPaint = numEditor.getNumPaint( );
    linePaint.setStyle(Paint.Style.FILL);
    linePaint.setStrokeWidth(3);
    numEditor.setLineOffset(10);

    if(syntaxMode.equals("0")) {
      highlighter.setMode(0);
    } else {
      highlighter.setMode(1);
    }

    if (syntaxHighlight) {
      highlighter.enable();
    } else {
      highlighter.clearHighlights();
      highlighter.disable();
    }
    if (inlineFormat) {
      lastLengthWatcher.enable();
    } else {
      lastLengthWatcher.disable();
    }
    // Inline formatting is also turned off while word wrap is on, unless the
    // inlineformatinwordwrap preference allows it.
    if (!inlineFormatInWrap && wordWrap) {
      lastLengthWatcher.disable();
    }
    // The light status-bar flag is cleared first, so only a theme that asks for it turns it back
    // on.
    Dimens.clearLightStatusBar(edit.getWindow().getDecorView());

    applyThemeValues();
    footerInputKeys = preferences.getBoolean("footerinputkeys", true);
    floatingRunButton = preferences.getBoolean("floatingrunbutton", true);

    if(!floatingRunButton) {
      runButton.setVisibility(View.GONE);
    } else {
      runButton.setVisibility(View.VISIBLE);
    }
    if (!footerInputKeys) {
      footerScroll.setVisibility(View.GONE);
      editorFrame.setPadding(0, 0, 0, 0);
    } else {
      footerScroll.setVisibility(View.VISIBLE);
    }
    // With error detection off, the underline spans and both maps are emptied, so the view menu
    // counts drop to zero.
    if(!autoErrorDetect) {
      clearSpans();
      if(warnings != null) {
        warnings.clear();
      }
      if(errors != null) {
        errors.clear();
      }
    }
    // Non-Android files cannot keep error detection and use the highlighter's alternate rules.
    if(!androidProject) {
      autoErrorDetect = false;
      highlighter.useAlternateRules();
    } else {
      highlighter.disableHtmlTags();
    }
    if(androidProject && printMode) {
      Edit.showConsole(edit);
      printMode = false;
    }
    // Restores the selection saved by onPause or saveSelection.
    if(editor != null && selectionStartSaved != -1 && selectionEndSaved != -1) {
      editor.requestFocus();
      editor.setSelection(selectionStartSaved, selectionEndSaved);
    }
  }

  /**
   * Black panels with white text, numbers and line paint under the EditorThemeDark style, with the
   * header color from R.color.actionBarDark. It ends with applyTextColor and applyBackgroundColor
   * so the header, bars and footer keys follow. linePaint must already be set by applyPreferences.
   */
  public void applyLightTheme() {
    headerTextColor = Color.WHITE;
    accentColorRes = R.color.actionBarDark;
    panelBackgroundRes = R.color.black;
    themeColor = edit.getResources().getColor(accentColorRes);
    textColorName = "#ffffff";
    titleTextColor = "#ffffff";
    subTitleTextColor = "#aaaaaa";
    suggestionAdapter.setTitleTextColor(Color.parseColor(titleTextColor));
    suggestionAdapter.setSubTitleTextColor(Color.parseColor(subTitleTextColor));
    edit.setTheme(R.style.EditorThemeDark);
    editorFrame.setBackgroundResource(panelBackgroundRes);
    numEditor.setBackgroundResource(panelBackgroundRes);
    editor.setBackgroundResource(0);
    editor.setTextColor(Color.WHITE);
    numEditor.setNumColor(Color.WHITE);
    linePaint.setColor(Color.WHITE);
    editor.setHighlightColor(highlightColor);
    percentView.setBackgroundColor(Color.parseColor("#30555555"));
    footerPanel.setBackgroundColor(Color.TRANSPARENT);
    percentView.setTextColor(headerTextColor);
    if(Build.VERSION.SDK_INT >= 21) {
      edit.setTaskDescription(new ActivityManager.TaskDescription(edit.getString(R.string.editor), appIcon, edit.getResources().getColor(accentColorRes)));
    }
    autocompletePanel.setBackgroundColor(Color.parseColor("#bb000000"));
    percentView.setTextColor(Color.WHITE);
    applyStrokeBackground(suggestionList, (int) screenWidth - 40, 200, headerTextColor);
    applyTextColor();
    applyBackgroundColor();
    styleButton(runButton, themeColor);
    footerScroll.setBackgroundColor(darkenColor(themeColor, 0.9f));
    runButton.setTextColor(headerTextColor);
  }

  /**
   * White panels with black text under the EditorThemeLight style. The header color and accent
   * resource come from ThemeSettings.
   */
  public void applyDarkTheme() {
    ThemeSettings config = new ThemeSettings(edit);

    headerTextColor = Color.BLACK;
    accentColorRes = config.getThemeRes();
    themeColor = config.getColor2();

    panelBackgroundRes = R.color.white;
    popupBackground = edit.getResources().getColor(accentColorRes);
    textColorName = "#ffffff";
    titleTextColor = "#000000";
    subTitleTextColor = "#555555";
    suggestionAdapter.setTitleTextColor(Color.parseColor(titleTextColor));
    suggestionAdapter.setSubTitleTextColor(Color.parseColor(subTitleTextColor));
    edit.setTheme(R.style.EditorThemeLight);
    editorFrame.setBackgroundResource(panelBackgroundRes);
    numEditor.setBackgroundResource(panelBackgroundRes);
    editor.setBackgroundResource(0);
    editor.setTextColor(Color.BLACK);
    numEditor.setNumColor(Color.BLACK);
    linePaint.setColor(Color.BLACK);
    editor.setHighlightColor(highlightColor);
    percentView.setBackgroundColor(Color.parseColor("#30555555"));
    footerPanel.setBackgroundColor(Color.TRANSPARENT);
    percentView.setTextColor(headerTextColor);
    if(Build.VERSION.SDK_INT >= 21) {
      edit.setTaskDescription(new ActivityManager.TaskDescription(edit.getString(R.string.editor), appIcon, edit.getResources().getColor(accentColorRes)));
    }
    autocompletePanel.setBackgroundColor(Color.parseColor("#bbffffff"));
    percentView.setTextColor(Color.BLACK);
    applyStrokeBackground(suggestionList, (int) screenWidth - 40, 200, headerTextColor);
    applyTextColor();
    applyBackgroundColor();
    styleButton(runButton, themeColor);
    footerScroll.setBackgroundColor(darkenColor(themeColor, 0.9f));
    runButton.setTextColor(Color.parseColor(textColorName));
    // a white header needs dark text and icons
    if(config.getColor2() == Color.WHITE) {
      textColorName = "#000000";
      titleView.setTextColor(Color.BLACK);
      linkView.setTextColor(Color.BLACK);
      runIcon.setTextColor(Color.BLACK);
      saveIcon.setTextColor(Color.BLACK);
      cursorLeftIcon.setTextColor(Color.BLACK);
      cursorRightIcon.setTextColor(Color.BLACK);
      popupTextColor = Color.BLACK;
      titleBar.getTitle().setTextColor(Color.BLACK);
      titleBar.getIcon().setColorFilter(Color.BLACK);
      titleBar.getMenuIcon().setColorFilter(Color.BLACK);
      Dimens.setLightStatusBar( edit.getWindow( ).getDecorView( ) );
      runButton.setTextColor(Color.BLACK);
    }
    // Footer keys turn black on a white header and use textColorName otherwise.
    for (int k = 0;k < symbols.length; k++) {
      if (k >= 2) {
        TextView tn = ((TextView)footerScroll.findViewWithTag(String.valueOf(k)));
        if(config.getColor2() == Color.WHITE) {
          tn.setTextColor(Color.BLACK);
        } else {
          tn.setTextColor(Color.parseColor(textColorName));
        }
      }
    }
  }

  /**
   * Resets the highlighter rules and default colors, repaints syntax colors and reapplies the
   * built-in theme. It is the fallback whenever no custom theme applies.
   */
  public void refreshAll() {
    highlighter.createRules();
    initDefaultColors();
    refreshHighlighter();
    applyThemeMode();
  }

  /**
   * With strict mode on in an Android project, the text is parsed first and the run is refused
   * while errors exist, e.g. "Fix 2 errors first". Otherwise code goes to ScriptActivity2 through
   * runWith, and highlighted lines are cleared.
   */
  public void runScriptActivity() {
    if (strictMode && androidProject) {
      removeSearchSpans();
      if (parseSource(editor.getText().toString())) {
        int count = errors.size();
        Utils.toast(edit, new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append(new StringBuffer( ).append("Fix ").append(count).toString( )).append(" error").toString( )).append(count > 1 ? "s" : "").toString( )).append(" first").toString( ));
        return;
      }
    }
    String code = editor.getText().toString();
    Class clazz;
    try {
      clazz = Class.forName("com.synolix.jascriptapp.ScriptActivity2");
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage( ));
    }
    runWith(code, clazz);
    numEditor.clearHighlightedLines();
    editor.invalidate();
  }

  /**
   * Restarting shuts the previous scheduler down first, so at most one ticker runs per panel.
   * TickTask runs every second after a one-second delay.
   */
  public void startTicker() {
    if (scheduler != null) {
      scheduler.shutdownNow();
    }
    scheduler = Executors.newScheduledThreadPool(1);

    scheduler.scheduleAtFixedRate(new TickTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
  }

  public void stopTicker() {
    if (scheduler != null) {
      scheduler.shutdownNow();
    }
  }

  /**
   * Stops the ticker and saves the selection so applyPreferences can restore it later.
   */
  public void onPause() {
    stopTicker();
    selectionStartSaved = editor.getSelectionStart();
    selectionEndSaved = editor.getSelectionEnd();
  }

  public void saveSelection() {
    selectionStartSaved = editor.getSelectionStart();
    selectionEndSaved = editor.getSelectionEnd();
  }

  public void onResume() {
    startTicker();
  }

  public void onStop() {
  }

  public void startFlagReset() {
    // busy is raised before ResetFlagTask is executed.
    busy = true;
    new ResetFlagTask(this).execute();
  }

  /**
   * The menu is created once and anchored to menuIcon. It is refilled on every show so its first
   * item shows the current tab count.
   */
  public void showOverflowMenu() {
    if (overflowMenu == null) {
      overflowMenu = new PopupMenu(edit, menuIcon);
      overflowMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
    }
    populateOverflowMenu(overflowMenu);
    overflowMenu.show();
  }

  /**
   * Lints the whole text only when auto error detection is on. applyPreferences turns that off
   * without a purchase and for non-Android files.
   */
  public void autoDetectErrors() {
    if (autoErrorDetect) {
      lintSource(editor.getText().toString());
    }
  }

  /**
   * Releases what the constructor set up: the ACTION_ERROR_MESSAGE receiver and the ticker
   * scheduler.
   */
  public void onDestroy() {
    edit.unregisterReceiver(lineReceiver);
    scheduler.shutdownNow();
  }

  /**
   * Keeps the searched text in currentText and highlights searchText within it.
   */
  public void searchCurrentText() {
    currentText = editor.getText().toString();
    highlightMatches(searchText, currentText);
  }
}
