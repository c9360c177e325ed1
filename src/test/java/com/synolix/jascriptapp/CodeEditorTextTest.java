/*
 * Robolectric tests of the code editor tab in the Edit activity. They cover highlighting modes and
 * colours, block highlighting, auto-indent, undo and redo, theme files, lint marks, autocomplete,
 * search and Fix Imports. Each test writes a file, opens it with a VIEW intent, edits the EditText
 * and idles the main looper. A virtual clock is used where highlighting waits a second after the
 * last edit. AsyncTasks run inline, and every opened activity is closed afterwards.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.anjlab.android.iab.v3.BillingProcessor;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class CodeEditorTextTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With Runnable::run as the executor, AsyncTask background work runs on the calling
        // thread, so its results are posted once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private final List<ActivityController<Edit>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears the purchase flag that some tests set, so every test starts without it.
        BillingProcessor.setPurchasedForTest("full_unlock", false);
        Utils.removePopup();
        for (ActivityController<Edit> c : opened) EditorTesting.close(c);
    }

    private File write(String name, String text) throws Exception {
        File f = new File(app.getFilesDir(), name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    /** Opens the file as ScriptBrowser does: VIEW with its file Uri. */
    private CodeEditorPanel open(File f) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)).setClass(app, Edit.class);
        ActivityController<Edit> c = Robolectric.buildActivity(Edit.class, intent).setup();
        opened.add(c);
        // Idling lets work posted while the file loads finish before the tab is read.
        ShadowLooper.idleMainLooper();
        return c.get().getCurrentTab();
    }

    private static void type(EditText editor, String s) {
        // Inserts at the caret as typed input would, so text watchers fire, then runs whatever
        // they posted.
        editor.getText().insert(editor.getSelectionStart(), s);
        ShadowLooper.idleMainLooper();
    }

    /** One key at a time, as the keyboard sends them. */
    private static void typeKeys(EditText editor, String s) {
        // One character per insert lets per-key handlers such as auto-indent see each newline on
        // its own.
        for (char c : s.toCharArray()) type(editor, String.valueOf(c));
    }

    private static int colorAt(EditText editor, String part) {
        // Checks the first character of the first occurrence of part and returns the colour of the
        // last HighlightSpan over it, or 0 when none covers it.
        int i = editor.getText().toString().indexOf(part);
        HighlightSpan[] spans = editor.getText().getSpans(i, i + 1, HighlightSpan.class);
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }

    private static void typeAndWait(EditText editor, String s) {
        editor.setSelection(editor.length());
        type(editor, s);
        // 1100 ms passes the one-second wait after the last edit.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
    }

    private void pref(String key, Object value) {
        // Writes to the default preferences file, named after the package plus _preferences.
        android.content.SharedPreferences.Editor e = app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value); else e.putString(key, (String) value);
        e.commit();
    }

    @Test
    public void wholeTextModeColoursOneSecondAfterTheLastEdit() throws Exception {
        pref("syntax_mode", "0");
        String js = "var n = 42; // answer\nprint(\"hi\");\n";
        EditText editor = open(write("w.txt", "")).getEditor();
        type(editor, js);
        // At 500 ms nothing is coloured yet. Another 600 ms moves the clock past one second after
        // the edit.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, colorAt(editor, "var"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Keyword, number, comment, called name and string each get a colour, and the semicolon
        // gets none.
        assertEquals(Color.parseColor("#5588aa"), colorAt(editor, "var"));
        assertEquals(Color.parseColor("#a92279"), colorAt(editor, "42"));
        assertEquals(Color.parseColor("#888888"), colorAt(editor, "answer"));
        assertEquals(Color.parseColor("#876727"), colorAt(editor, "print"));
        assertEquals(Color.parseColor("#ee7777"), colorAt(editor, "hi"));
        assertEquals(0, colorAt(editor, ";"));
    }

    @Test
    public void visibleModeColoursOnlyTheLinesOnScreen() throws Exception {
        StringBuilder sb = new StringBuilder();
        // With syntax_mode unset, 300 lines run far past the screen, so only the top lines get
        // spans.
        for (int i = 0; i < 300; i++) sb.append("var v").append(i).append(";\n");
        EditText editor = open(write("long.txt", sb.toString())).getEditor();
        editor.setSelection(0);
        type(editor, " ");
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Editable text = editor.getText();
        assertTrue(text.getSpans(0, 5, HighlightSpan.class).length > 0);
        assertEquals(0, text.getSpans(text.length() - 5, text.length(), HighlightSpan.class).length);
    }

    private static List highlightedLines(CodeEditorPanel tab) throws Exception {
        // highlightedLines is private in NumEditText, so it is read by reflection.
        Field f = NumEditText.class.getDeclaredField("highlightedLines");
        f.setAccessible(true);
        return (List) f.get(tab.numEditor);
    }

    @Test
    public void aTapHighlightsTheLinesOfTheEnclosingBlock() throws Exception {
        pref("blockhighlight", true);
        String code = "function f() {\n   var a;\n   if (a) {\n      b();\n   }\n}\n";
        CodeEditorPanel tab = open(write("block.txt", code));
        tab.getEditor().setSelection(code.indexOf("b()"));
        tab.getEditor().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(3, 4, 5), highlightedLines(tab));

        tab.getEditor().setSelection(code.indexOf("var"));
        tab.getEditor().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), highlightedLines(tab));
    }

    /**
     * NATIVE graphics gives real text layout, so the 2000-character comment wraps into many visual
     * lines.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordWrapWrapsAndTheBlockHighlightCountsAWrappedLineOnce() throws Exception {
        pref("blockhighlight", true);
        pref("wordwrap", true);
        char[] longLine = new char[2000];
        Arrays.fill(longLine, 'x');
        String code = "// " + new String(longLine) + "\nif (a) {\n   b();\n}\n";
        CodeEditorPanel tab = open(write("wrap.txt", code));
        assertTrue(tab.getEditor().getLineCount() > 10);
        tab.getEditor().setSelection(code.indexOf("b()"));
        tab.getEditor().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(2, 3, 4), highlightedLines(tab));
    }

    @Test
    public void enterCopiesTheIndentAndIndentsAfterABrace() throws Exception {
        EditText editor = open(write("indent.txt", "")).getEditor();
        typeKeys(editor, "   var a;\n");
        // Enter repeats the previous line's three-space indent. After a line ending in '{' it adds
        // three more, and the caret stays at the end.
        assertEquals("   var a;\n   ", editor.getText().toString());
        typeKeys(editor, "if (a) {\n");
        assertEquals("   var a;\n   if (a) {\n      ", editor.getText().toString());
        assertEquals(editor.length(), editor.getSelectionStart());
    }

    /**
     * Depth-first search of the view tree for a TextView showing exactly this text. Returns null
     * when none matches.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void undoAndRedoArrowsStepThroughEditsIncludingTheAutoIndent() throws Exception {
        CodeEditorPanel tab = open(write("undo.txt", ""));
        EditText editor = tab.getEditor();
        typeKeys(editor, "if (a) {\nb");
        assertEquals("if (a) {\n   b", editor.getText().toString());
        tab.setUndoRedoMode();
        // The undo and redo buttons are found by their icon-font text.
        TextView undo = find(tab.getLayout(), "\ueb7c"), redo = find(tab.getLayout(), "\ueb7d");

        // The auto-indent is its own undo step. Undo removes b, then the three spaces, then the
        // newline, leaving the caret at 8, the end of what remains.
        undo.performClick();
        assertEquals("if (a) {\n   ", editor.getText().toString());
        undo.performClick();
        assertEquals("if (a) {\n", editor.getText().toString());
        undo.performClick();
        assertEquals("if (a) {", editor.getText().toString());
        assertEquals(8, editor.getSelectionStart());
        // Redoing the newline does not indent again, and the second redo brings back the indent
        // step.
        redo.performClick();
        redo.performClick();
        assertEquals("if (a) {\n   ", editor.getText().toString());

        // Typing c drops the redo entry for b, so the redo click changes nothing.
        typeKeys(editor, "c");
        redo.performClick();
        assertEquals("if (a) {\n   c", editor.getText().toString());
        undo.performClick();
        assertEquals("if (a) {\n   ", editor.getText().toString());
    }

    @Test
    public void htmlAndJavaScriptFilesGetTheBrowserRules() throws Exception {
        EditText html = open(write("page.html", "<p>Hi</p>\n<script>console.log(ctx);</script>\n")).getEditor();
        typeAndWait(html, " ");
        // In a .html file tags and browser names are coloured but ctx is not. In a .txt script,
        // ctx and importClass get colours.
        assertEquals(Color.parseColor("#4499aa"), colorAt(html, "<p>"));
        assertEquals(Color.parseColor("#876727"), colorAt(html, "console"));
        assertEquals(0, colorAt(html, "ctx"));

        EditText android = open(write("app.txt", "importClass(Packages.x); var b = \"<b>\";\nctx.finish();\n")).getEditor();
        typeAndWait(android, " ");
        assertEquals(Color.parseColor("#876727"), colorAt(android, "importClass"));
        assertEquals(Color.parseColor("#33aa99"), colorAt(android, "ctx"));
    }

    @Test
    public void syntaxThemeFileRecoloursAndSwitchesOffRules() throws Exception {
        BillingProcessor.setPurchasedForTest("full_unlock", true);
        // Theme lines are key=colour, with spaces allowed. inherit removes a colour, and a line
        // starting with # is skipped, so strings keep the default #ee7777.
        File theme = write("mine.jetheme", "keywords = #ff0000,\nnumbers=inherit,\nsymbols=#00ff00,\n#strings=#0000ff");
        CodeEditorPanel tab = open(write("t.txt", "var a = 1 + \"s\";\n"));
        // Loading and applying the theme are separate calls. Both run after the purchase is
        // granted.
        tab.loadThemeFile(theme.getPath());
        tab.setSyntaxTheme(theme.getPath());
        EditText editor = tab.getEditor();
        typeAndWait(editor, " ");
        assertEquals(Color.RED, colorAt(editor, "var"));
        assertEquals(0, colorAt(editor, "1"));
        assertEquals(Color.GREEN, colorAt(editor, "+"));
        assertEquals(Color.parseColor("#ee7777"), colorAt(editor, "\"s\""));
    }

    @Test
    public void syntaxThemeNeedsAPurchase() throws Exception {
        File theme = write("mine.jetheme", "keywords=#ff0000");
        CodeEditorPanel tab = open(write("t.txt", "var a;\n"));
        tab.loadThemeFile(theme.getPath());
        // Without the purchase, loading shows a dialog and the theme has no effect, so var keeps
        // the default keyword colour.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        tab.setSyntaxTheme(theme.getPath());
        EditText editor = tab.getEditor();
        typeAndWait(editor, " ");
        assertEquals(Color.parseColor("#5588aa"), colorAt(editor, "var"));
    }

    private static int lineOf(String text, int offset) {
        return text.substring(0, offset).split("\n", -1).length;
    }

    @Test
    public void lintMarksASyntaxErrorAndAWarningOnTheirLines() throws Exception {
        BillingProcessor.setPurchasedForTest("full_unlock", true);
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("autoerrordetect", true).commit();
        CodeEditorPanel tab = open(write("lint.txt", ""));
        EditText editor = tab.getEditor();
        type(editor, "var a = 1;\nvar b = 2\nvar c = ;\n");
        String text = editor.getText().toString();

        assertEquals(1, tab.errors.size());
        SearchMatch error = (SearchMatch) tab.errors.values().iterator().next();
        assertEquals(3, lineOf(text, error.start));
        assertEquals(1, tab.warnings.size());
        SearchMatch warning = (SearchMatch) tab.warnings.values().iterator().next();
        assertEquals("missing ; after statement", warning.text);
        assertEquals(2, lineOf(text, warning.start));

        Editable t = editor.getText();
        // Errors are underlined in red and warnings in dark yellow.
        WavyUnderlineSpan[] onError = t.getSpans(error.start, error.end, WavyUnderlineSpan.class);
        assertEquals(Color.parseColor("#ffff0000"), onError[0].color);
        WavyUnderlineSpan[] onWarning = t.getSpans(warning.start, warning.end, WavyUnderlineSpan.class);
        assertEquals(Color.parseColor("#ff999900"), onWarning[0].color);

        // Running TickTask by hand refreshes the link view's summary of the counts.
        new TickTask(tab).run();
        assertTrue(tab.linkView.getText().toString().startsWith("1 error 1 warning"));
        tab.showErrors();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(error.text, list.getListView().getAdapter().getItem(0));
    }

    @Test
    public void autocompleteOffersMatchingWordsAndInsertsThePick() throws Exception {
        CodeEditorPanel tab = open(write("ac.txt", ""));
        EditText editor = tab.getEditor();
        type(editor, "var counter = 1;\nvar county;\n");
        // Typing cou shows the panel with words from the text that start with it, and var does not
        // match.
        typeKeys(editor, "cou");
        assertEquals(View.VISIBLE, tab.autocompletePanel.getVisibility());
        assertTrue(tab.filteredNames.contains("counter"));
        assertTrue(tab.filteredNames.contains("county"));
        assertTrue(!tab.filteredNames.contains("var"));

        ListView list = tab.suggestionList;
        int pos = tab.filteredNames.indexOf("counter");
        // Picking an entry replaces the typed prefix with the full word and hides the panel.
        list.performItemClick(null, pos, pos);
        assertEquals("var counter = 1;\nvar county;\ncounter", editor.getText().toString());
        assertEquals(View.GONE, tab.autocompletePanel.getVisibility());
    }

    @Test
    public void pickingAnAndroidClassAddsItsImport() throws Exception {
        CodeEditorPanel tab = open(write("cls.txt", ""));
        EditText editor = tab.getEditor();
        typeKeys(editor, "Toa");
        int pos = tab.filteredNames.indexOf("Toast");
        // Android classes are listed with their full names. Picking one completes the word and
        // puts a Packages import line at the start.
        assertEquals("android.widget.Toast", tab.filteredTypes.get(pos));
        tab.suggestionList.performItemClick(null, pos, pos);
        assertEquals("   var Toast = Packages.android.widget.Toast;\nToast", editor.getText().toString());
    }

    @Test
    public void searchAndRegexGiveTheMatchRanges() throws Exception {
        BillingProcessor.setPurchasedForTest("full_unlock", true);
        CodeEditorPanel tab = open(write("s.txt", "aaa b1 b22 aaa\n"));
        tab.searchText = "aa";
        tab.searchCurrentText();
        // Matches may overlap: aa is found at 0, 1, 11 and 12. A 4-to-14 selection limits the
        // search, and b\d+ finds b1 at 4 to 6 and b22 at 7 to 10.
        assertRanges(tab, 0, 2, 1, 3, 11, 13, 12, 14);

        tab.getEditor().setSelection(4, 14);
        tab.searchCurrentText();
        assertRanges(tab, 11, 13, 12, 14);

        tab.getEditor().setSelection(0);
        tab.highlightRegex("b\\d+");
        assertRanges(tab, 4, 6, 7, 10);
    }

    @Test
    public void fixImportsAddsTheMissingPackagesLine() throws Exception {
        CodeEditorPanel tab = open(write("fix.txt", "var t = new Toast(ctx);\nvar d = new Date();\n"));
        EditText editor = tab.getEditor();
        editor.setSelection(editor.length());
        // Menu item 7 runs Fix Imports in the background, so the test polls up to 50 times, 100 ms
        // apart, until the import line appears.
        tab.menuIcon.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(7, 0);
        for (int i = 0; i < 50 && !editor.getText().toString().startsWith("   var"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Only Toast gets an import, and the line using Date is left unchanged.
        assertEquals("   var Toast = Packages.android.widget.Toast;\nvar t = new Toast(ctx);\nvar d = new Date();\n",
                editor.getText().toString());
    }

    private static void assertRanges(CodeEditorPanel tab, int... r) {
        // r lists start and end pairs in the order of searchMatches.
        assertEquals(r.length / 2, tab.searchMatches.size());
        for (int i = 0; i < r.length / 2; i++) {
            SearchMatch m = (SearchMatch) tab.searchMatches.get(i);
            assertEquals(r[2 * i], m.start);
            assertEquals(r[2 * i + 1], m.end);
        }
    }
}
