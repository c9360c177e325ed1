/*
 * Drives the Edit activity's overflow menu under Robolectric. Each test starts the editor, then
 * menu() clicks the current tab's menu icon and fires the popup's item listener for a given id.
 * The dialogs that item opens are worked through row clicks, typed prompt text and button presses.
 * start() sets edit, editor and tab, and every helper reads them, so a test must start the editor
 * before menu(), answer() or selected(), and must reassign tab when an action moves focus to
 * another tab. Results are checked in the editor's text and selection, the "Recents" preferences,
 * started intents and dialog titles.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The editor's overflow-menu jobs (ids 1-16), driven through the menu and the dialogs it opens. */
@RunWith(RobolectricTestRunner.class)
public class EditMenuTest {
    /**
     * Robolectric's application, used for preferences, script paths and intent targets.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Edit edit;
    /**
     * Kept so tearDown can close the activity; it stays null in a test that never starts one,
     * which the null check in tearDown allows.
     */
    private org.robolectric.android.controller.ActivityController<Edit> editor;
    /**
     * The panel that menu(), answer() and selected() act on; start() sets it once, so tests that
     * open a file into a new tab assign it again.
     */
    private CodeEditorPanel tab;

    @After
    public void tearDown() {
        if (editor != null) EditorTesting.close(editor);
        // Clears the shared popup and runs queued main-looper work, so nothing this test left
        // behind runs in the next one.
        Utils.removePopup();
        ShadowLooper.idleMainLooper();
        // Several tests turn the purchase on; resetting it lets later tests still expect the
        // "Unlock Premium" dialog.
        BillingProcessor.setPurchasedForTest("full_unlock", false);
    }

    private CodeEditorPanel start(Intent intent, String text) {
        // setClass keeps the caller's action, data and extras but always targets Edit; setup()
        // takes the activity through to resumed, so its first tab exists before getCurrentTab().
        editor = Robolectric.buildActivity(Edit.class, intent.setClass(app, Edit.class)).setup();
        edit = editor.get();
        tab = edit.getCurrentTab();
        // A null text keeps what the launch put in the tab, such as a file opened by a VIEW
        // intent.
        if (text != null) tab.getEditor().setText(text);
        return tab;
    }

    private CodeEditorPanel home(String text) {
        // The "ref" extra of "home" is the launch that gives one empty tab, as EditTest checks.
        return start(new Intent().putExtra("ref", "home"), text);
    }

    private File script(String name, String text) throws Exception {
        // The folder may not exist yet in a fresh run, so it is created before the UTF-8 text is
        // written.
        File dir = new File(Globals.getScriptsPath(app));
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private void menu(int id) {
        // The click builds the popup; its item listener is then called directly with the item
        // found by id, so no popup needs to be shown or touched.
        tab.menuIcon.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private static AlertDialog latest() {
        // Robolectric's most recent dialog, which is still the previous one if the last action
        // opened none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog d) {
        return shadowOf(d).getTitle().toString();
    }

    private static void item(int which) {
        // Row clicks and button presses hand their work to the main looper, so each helper idles
        // it before the test looks at the result.
        shadowOf(latest()).clickOnItem(which);
        ShadowLooper.idleMainLooper();
    }

    private static void press(int button) {
        latest().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the open prompt and presses its button. */
    private void answer(String text, int button) {
        // activePrompt is the tab's open text prompt; its field must hold the text before the
        // button is pressed, since the button's handler reads it.
        tab.activePrompt.getEditText().setText(text);
        press(button);
    }

    private SharedPreferences recents() {
        return app.getSharedPreferences("Recents", 0);
    }

    private String selected() {
        // The text from selection start to selection end; with a collapsed cursor it is the empty
        // string.
        return tab.getEditor().getText().toString().substring(tab.getEditor().getSelectionStart(), tab.getEditor().getSelectionEnd());
    }

    @Test
    public void searchMarksMatchesKeepsHistoryAndClearsIt() {
        // "ab x ab x ab" has matches at 0, 5 and 10; the first is selected, and the term is stored
        // in the "searchhistory" preference.
        home("ab x ab x ab");
        menu(1);
        item(0);
        answer("ab", DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, tab.searchMatches.size());
        assertEquals("ab", selected());
        assertTrue(recents().getString("searchhistory", "").contains("ab"));

        menu(1);
        item(0);
        // The search prompt's negative button opens the history list, whose first row puts "ab"
        // back into the prompt; the next negative and positive presses leave the stored history
        // empty.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Search History", title(latest()));
        item(0);
        assertEquals("ab", tab.activePrompt.getEditText().getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", recents().getString("searchhistory", ""));

        // Selecting 1 to 9 covers "b x ab x", which holds only the "ab" at 5, so the search keeps
        // to the selection and finds one match there.
        tab.getEditor().setSelection(1, 9);
        menu(1);
        item(0);
        answer("ab", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, tab.searchMatches.size());
        assertEquals(5, tab.getEditor().getSelectionStart());

        // A term inside an older entry keeps that entry.
        menu(1);
        item(0);
        answer("a", DialogInterface.BUTTON_POSITIVE);
        assertTrue(recents().getString("searchhistory", "").contains("ab"));
    }

    @Test
    public void regexSearchAsksForThePurchaseUntilBought() {
        // Row 1 of the search list is the regex search, which shows the purchase dialog until the
        // test flag is set; "\\d+" on "a1 b22 c333" then matches "1", "22" and "333".
        home("a1 b22 c333");
        menu(1);
        item(1);
        assertEquals("Unlock Premium", title(latest()));
        BillingProcessor.setPurchasedForTest("full_unlock", true);
        menu(1);
        item(1);
        answer("\\d+", DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, tab.searchMatches.size());
        assertTrue(recents().getString("regsearchhistory", "").contains("\\d+"));
    }

    @Test
    public void replaceChangesEveryMatchAndCancelKeepsTheText() {
        // Menu item 2 replaces the marks of the last search; its negative button leaves the text
        // as it was, and the positive one writes getEditText2's text over both "ab" matches.
        home("ab x ab");
        menu(1);
        item(0);
        answer("ab", DialogInterface.BUTTON_POSITIVE);
        menu(2);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("ab x ab", tab.getEditor().getText().toString());
        menu(2);
        tab.activePrompt.getEditText2().setText("cd");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("cd x cd", tab.getEditor().getText().toString());

        // "aa" matches "aaa" at 0 and 1; the overlapping second match is left alone.
        tab.getEditor().setText("aaa");
        // Collapsing the selection makes the next search cover the whole text rather than the old
        // selection.
        tab.getEditor().setSelection(0);
        menu(1);
        item(0);
        answer("aa", DialogInterface.BUTTON_POSITIVE);
        menu(2);
        tab.activePrompt.getEditText2().setText("b");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("ba", tab.getEditor().getText().toString());
    }

    @Test
    public void viewListsPickSelectsTheRange() {
        // Rows 3, 4 and 5 of the view list give the functions, strings and comments of the text;
        // each list here holds one entry, and picking it selects that range.
        home("var s = 'hi';\n// note\nfunction go(a) {\n  return s\n}\n");
        String[][] picks = { { "3", "function go(a)" }, { "4", "'hi'" }, { "5", "// note" } };
        for (String[] pick : picks) {
            menu(3);
            item(Integer.parseInt(pick[0]));
            assertEquals(1, latest().getListView().getCount());
            item(0);
            assertEquals(pick[1], selected());
        }
        // Linting text with a syntax error gives row 1 an "Errors" list to show.
        tab.lintSource("var x = ;\nx = 1\n");
        menu(3);
        item(1);
        assertEquals("Errors", title(latest()));
    }

    @Test
    public void goToLineSelectsThatLine() {
        home("one\ntwo\nthree\n");
        // The go-to-line prompt reads its number from prompt_input; the selection may take in the
        // line break, hence the trim.
        menu(4);
        ((android.widget.EditText) latest().findViewById(R.id.prompt_input)).setText("2");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("two", selected().trim());
    }

    @Test
    public void recentsOpenAFileInATabAndClear() throws Exception {
        File f = script("recent.js", "print(1)\n");
        // The script is put in the recents list by hand; row 0 of the Recents dialog opens it in a
        // second tab, which becomes current.
        home(null).addRecent(f.getPath());
        menu(5);
        assertEquals("Recents", title(latest()));
        item(0);
        assertEquals(2, edit.getTabCount());
        assertEquals("print(1)\n", edit.getCurrentTab().getEditor().getText().toString());
        // The file now shows in the new tab, so the helpers must act on that tab.
        tab = edit.getCurrentTab();
        menu(5);
        // The Recents dialog's positive button empties the "recents" preference.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", recents().getString("recents", ""));
    }

    @Test
    public void snipetsAddInsertRemoveAndClear() {
        home("");
        SharedPreferences snipets = app.getSharedPreferences("Snipets", 0);
        // Snipets are kept in one "snipets" string with "@@divider@@" before each entry, newest
        // last; each positive press opens a prompt for one more.
        menu(6);
        press(DialogInterface.BUTTON_POSITIVE);
        answer("first()", DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        answer("second()", DialogInterface.BUTTON_POSITIVE);
        assertEquals("@@divider@@first()@@divider@@second()", snipets.getString("snipets", ""));
        assertEquals(2, latest().getListView().getCount());
        // Row 1 inserts "first()", so the two-row list shows the newer snipet on top.
        item(1);
        assertEquals("first()", tab.getEditor().getText().toString());

        menu(6);
        // The neutral button lists snipets for removal; row 0 drops "second()", the newest, and
        // the negative button then clears the preference.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Snipets (Remove)", title(latest()));
        item(0);
        assertEquals("@@divider@@first()", snipets.getString("snipets", ""));
        menu(6);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", snipets.getString("snipets", ""));
    }

    @Test
    public void methodsListAClassFilterAndInsertAPickAndKeepTheirHistory() {
        home("");
        // Menu item 11 asks for a class name and lists its members in a dialog that holds a list
        // and a search view.
        menu(11);
        answer("java.lang.StringBuilder", DialogInterface.BUTTON_POSITIVE);
        AlertDialog members = latest();
        assertEquals("Properties and Methods", title(members));
        ListView list = findList(members);
        SearchView search = findSearch(members);
        int all = list.getCount();
        // The filter runs off the main thread, so the test waits for the list to shrink before
        // picking row 0, whose name goes into the editor.
        search.setQuery("reverse", true);
        await(() -> list.getCount() < all);
        assertTrue(list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        assertEquals("reverse", tab.getEditor().getText().toString());

        menu(11);
        // The class prompt's negative button opens its history, kept in "propshistory", which is
        // handled as the search history is.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("History", title(latest()));
        item(0);
        assertEquals("java.lang.StringBuilder", tab.activePrompt.getEditText().getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", recents().getString("propshistory", ""));
    }

    /** Runs the main looper until the worker's result shows. */
    private static void await(java.util.function.BooleanSupplier done) {
        // At most 1000 rounds of idling plus a 10 ms sleep, about ten seconds, before the final
        // check fails the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fixImportsAddsPackagesAsksWhenAmbiguousAndShowsProgress() {
        // Adding "my.widget.View" to the known class names gives "View" two candidates, so
        // fix-imports asks which one to use while the progress bar shows.
        home("var t = new Toast(ctx);\nvar v = new View(ctx);\nvar d = new Date();\n");
        edit.getClassNames().add("my.widget.View");
        menu(7);
        await(() -> latest() != null && "Choose which 'View' to import".equals(title(latest())));
        assertTrue(Utils.progressBar.isShown());
        // Row 1 picks my.widget.View; once that is confirmed, the worker writes a "var Name =
        // Packages..." line for Toast and for View and none for Date.
        item(1);
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> tab.getEditor().getText().toString().contains("Packages.android.widget.Toast"));
        String code = tab.getEditor().getText().toString();
        assertTrue(code, code.contains("var Toast = Packages.android.widget.Toast;"));
        assertTrue(code, code.contains("var View = Packages.my.widget.View;"));
        assertTrue(code, !code.contains("Date ="));
    }

    @Test
    public void formatAsksForThePurchaseUntilBoughtThenFormats() throws Exception {
        // Formatting needs the purchase. With it, a confirmation about warnings and errors comes
        // first, and the result indents by four spaces while the braces inside the 'x;}' string
        // and the trailing comment stay as they were.
        home("function f(a){if (a) {return a;} else {return 'x;}'}}\n// done");
        menu(8);
        assertEquals("Unlock Premium", title(latest()));
        BillingProcessor.setPurchasedForTest("full_unlock", true);
        menu(8);
        assertEquals("Proceed to format despite warnings and errors?", shadowOf(latest()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> tab.getEditor().getText().toString().contains("    }"));
        assertEquals("function f(a) {\n    if (a) {\n        return a;\n    } else {\n        return 'x;}'\n    }\n}\n// done",
                tab.getEditor().getText().toString());
    }

    @Test
    public void detailsDescribeTheFile() throws Exception {
        File f = script("d.js", "a\nb\n");
        // The VIEW intent opens the file after the empty tab, so tab is taken again.
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)), null);
        tab = edit.getCurrentTab();
        menu(12);
        String info = shadowOf(latest()).getMessage().toString();
        assertTrue(info, info.startsWith("File name: d.js\n\nFile path: " + f.getPath()));
        // "a\nb\n" counts as 2 lines and 4 characters, the line breaks included.
        assertTrue(info, info.contains("Project Type: JS Console\n\nLines: 2\n\nCharacters: 4"));
    }

    @Test
    public void toolsEditTheTextAndGuardTheirPremiumParts() {
        // Tools row 4 removes both comments, leaving the space that stood before "// one"; row 3
        // then selects the whole text.
        home("a = 1 // one\n/* two */b = 2\n");
        menu(13);
        item(4);
        assertEquals("a = 1 \nb = 2\n", tab.getEditor().getText().toString());
        menu(13);
        item(3);
        assertEquals("a = 1 \nb = 2\n", selected());
        menu(13);
        item(5);
        assertEquals("Unlock Premium", title(latest()));
        BillingProcessor.setPurchasedForTest("full_unlock", true);
        // Once bought, row 5 adds semicolons where the fresh lint results call for them, here
        // after "a = 1".
        tab.getEditor().setText("a = 1\nb = 2;\n");
        tab.lintSource(tab.getEditor().getText().toString());
        menu(13);
        item(5);
        assertEquals("a = 1;\nb = 2;\n", tab.getEditor().getText().toString());
        // Row 1 strips spans such as this underline from the text.
        tab.getEditor().getText().setSpan(new android.text.style.UnderlineSpan(), 0, 1, 0);
        menu(13);
        item(1);
        assertEquals(0, tab.getEditor().getText().getSpans(0, 9, android.text.style.UnderlineSpan.class).length);
        menu(13);
        item(2);
        assertEquals(" ", tab.getEditor().getText().toString());
        menu(13);
        // Row 6 is only clicked here; nothing about its result is checked.
        item(6);
        menu(13);
        // Row 0 opens an "Option" list whose first row leads to the theme chooser.
        item(0);
        assertEquals("Option", title(latest()));
        item(0);
        assertEquals("Select Theme", title(latest()));
    }

    @Test
    public void openPickersStartInTheirFolders() throws Exception {
        // Rows 0 to 3 of the open menu each open a "Select file" browser; row 2 starts in the
        // scripts folder, whose path is row 0 of its list.
        File f = script("pick.js", "x\n");
        home(null);
        String[] titles = { "Select file", "Select file", "Select file", "Select file" };
        for (int i = 0; i < 4; i++) {
            menu(9);
            item(i);
            assertEquals(titles[i], title(latest()));
        }
        menu(9);
        item(2);
        String[] rows = new String[latest().getListView().getCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = latest().getListView().getItemAtPosition(i).toString();
        assertEquals(Globals.getScriptsPath(app), rows[0]);
        // Each file is listed with a leading glyph and two spaces before its name; picking one
        // opens it in a new tab.
        item(java.util.Arrays.asList(rows).indexOf("\uD83D\uDCC4  pick.js"));
        assertEquals(2, edit.getTabCount());
        assertEquals("x\n", edit.getCurrentTab().getEditor().getText().toString());
        // Row 4 lists the samples in the ".basicsamples" folder and row 5 the themes in ".themes";
        // both folders are made here so the dialogs have something to list.
        File samples = new File(Globals.getAppPath(app), ".basicsamples");
        samples.mkdirs();
        Files.write(new File(samples, "hello.js").toPath(), "print('hi')\n".getBytes());
        menu(9);
        item(4);
        assertEquals("Samples", title(latest()));
        item(0);
        assertEquals(3, edit.getTabCount());
        assertEquals("print('hi')\n", edit.getCurrentTab().getEditor().getText().toString());
        new File(Globals.getAppPath(app), ".themes").mkdirs();
        menu(9);
        item(5);
        assertEquals("Select Theme", title(latest()));
    }

    @Test
    public void shareSendsTheText() throws Exception {
        // Sharing an opened file sends its whole text as EXTRA_TEXT of an ACTION_SEND intent.
        File f = script("open.js", "share me\n");
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)), null);
        tab = edit.getCurrentTab();
        menu(10);
        Intent sent = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("share me\n", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void consoleShowsPrintedLinesWithOrWithoutTimestampsAndClears() throws Exception {
        // The console reads the log from the file named by LOGCAT_FILE; only "System.out" lines
        // are shown, each prefixed by its time when timestamps are on.
        File log = new File(System.getenv("LOGCAT_FILE"));
        Files.write(log.toPath(), ("01-01 10:00:00.004 10 10 I System.out: hello\n"
                + "01-01 10:00:01.000 10 10 I Other: skip\n").getBytes());
        home(null);
        Edit.showTimestamps = true;
        menu(15);
        assertEquals(" 10:00:00.004: hello\n", shadowOf(latest()).getMessage().toString());
        // The neutral button turns timestamps off and shows the same line without its time.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(" hello\n", shadowOf(latest()).getMessage().toString());
        // The negative button clears the log; the clearing runs on its own, hence the pause before
        // the size check.
        press(DialogInterface.BUTTON_NEGATIVE);
        Thread.sleep(300);
        assertEquals(0, log.length());
        // showTimestamps is static and the neutral press left it off, so it is set back on for
        // later tests.
        Edit.showTimestamps = true;
    }

    @Test
    public void resourcesShowTheLocalPages() {
        home(null);
        // Row 0 of the resources menu loads the bundled tutorial page into the activity's web
        // dialog; row 1 shows the tab's tutorial dialog.
        menu(16);
        item(0);
        assertTrue(edit.webDialog.isShowing());
        assertEquals("file:///android_asset/java2js_tutorial.html", shadowOf(edit.webView).getLastLoadedUrl());
        menu(16);
        item(1);
        assertTrue(tab.tutorialDialog.isShowing());
    }

    @Test
    public void settingsStartPreferences() {
        home(null);
        // Settings starts the Preferences activity.
        menu(14);
        assertEquals(Preferences.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView findList(AlertDialog d) {
        return (ListView) find(d.getWindow().getDecorView(), ListView.class);
    }

    private static SearchView findSearch(AlertDialog d) {
        return (SearchView) find(d.getWindow().getDecorView(), SearchView.class);
    }

    private static android.view.View find(android.view.View v, Class type) {
        // Searches the view tree depth-first and returns the first view of the given type, or null
        // if there is none.
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
