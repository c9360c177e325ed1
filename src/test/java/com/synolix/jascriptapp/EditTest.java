/*
 * Tests the Edit activity's own behaviour under Robolectric. The tests cover how launch intents
 * become tabs, saving and autosave, the tabs dialog and header swipe, and restoring tabs after
 * recreation. They also cover the run icon's intents, the error-line broadcasts that come back,
 * the cursor arrows, symbol keys, status line and the exit prompt. open() builds and resumes the
 * activity, records its controller in opened and points edit at it, so a test may start the editor
 * several times and tearDown still closes every instance. Header buttons are found by the exact
 * glyph text they show, and actions that post to the main looper are followed by idling it before
 * anything is checked.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /**
     * Robolectric's application, used for paths, preferences, broadcasts and the content resolver.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Edit edit;
    /**
     * Every controller started in a test, in order; tearDown closes those not yet destroyed.
     */
    private final List<ActivityController<Edit>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Pausing stops each panel's ticker thread, which would otherwise post into later tests.
        for (ActivityController<Edit> c : opened) if (!c.get().isDestroyed()) EditorTesting.close(c);
        // Clears the shared popup and runs leftover main-looper work before the next test.
        Utils.removePopup();
        ShadowLooper.idleMainLooper();
        // Puts back the unpurchased state, since one test here turns the purchase on.
        BillingProcessor.setPurchasedForTest("full_unlock", false);
    }

    /** Starts the editor as the home screen does, with the caller's extras and data. */
    private ActivityController<Edit> open(Intent intent) {
        // setClass keeps the caller's action, data and extras but targets Edit; setup() runs the
        // activity up to resumed.
        ActivityController<Edit> c = Robolectric.buildActivity(Edit.class, intent.setClass(app, Edit.class)).setup();
        opened.add(c);
        edit = c.get();
        return c;
    }

    private Edit start(Intent intent) {
        return open(intent).get();
    }

    private Intent home() {
        // The "ref" extra of "home" opens one empty tab.
        return new Intent().putExtra("ref", "home");
    }

    private File script(String name, String text) throws Exception {
        // Creates the scripts folder when it is missing and writes the text there as UTF-8.
        File dir = new File(Globals.getScriptsPath(app));
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** The view under root that shows exactly this text (the header's icon glyphs, the symbol keys). */
    static TextView find(View root, String text) {
        // Searches depth-first and the first match wins; a view matches only when its whole text
        // is equal, so a longer text that contains it does not match. Returns null when nothing
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void click(AlertDialog dialog, int item) {
        // Clicks a row of the dialog's list without idling the looper.
        shadowOf(dialog).clickOnItem(item);
    }

    /** Clicks a button of the latest dialog; the dialog hands the click on through the main looper. */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeOpensOneEmptyTab() {
        start(home());
        assertEquals(1, edit.getTabCount());
        assertNull(edit.tabPaths.get(0));
        assertEquals("", edit.getCurrentTab().getEditor().getText().toString());
        assertEquals(View.VISIBLE, edit.getCurrentTab().getLayout().getVisibility());
    }

    @Test
    public void viewIntentOpensFileAfterTheEmptyTabAndMarksTheSearch() throws Exception {
        // The VIEW file opens after the empty tab and becomes current; the "search" extra "x"
        // marks the x at 4, 11 and 15 of the text and selects the first, 4 to 5.
        File f = script("a.js", "var x = 1;\nx = x + 1;\n");
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)).putExtra("search", "x"));
        assertEquals(Arrays.asList(null, f.getAbsolutePath()), edit.tabPaths);
        CodeEditorPanel tab = edit.getCurrentTab();
        assertEquals(1, edit.getCurrentIndex());
        assertEquals("var x = 1;\nx = x + 1;\n", tab.getEditor().getText().toString());
        assertEquals("a.js", tab.getTitleView().getText().toString());
        assertEquals(3, tab.searchMatches.size());
        assertEquals(4, tab.getEditor().getSelectionStart());
        assertEquals(5, tab.getEditor().getSelectionEnd());
    }

    @Test
    public void sharedStreamsAndTextOpenInTabs() throws Exception {
        File a = script("a.txt", "alert(1);\n");
        File b = script("b.html", "<p>b</p>\n");
        File png = script("c.png", "x");
        // A single stream opens its file after the empty tab.
        start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(a)));
        assertEquals(Arrays.asList(null, a.getAbsolutePath()), edit.tabPaths);
        assertEquals("alert(1);\n", edit.getCurrentTab().getEditor().getText().toString());

        ArrayList<Uri> list = new ArrayList<>(Arrays.asList(Uri.fromFile(b), Uri.fromFile(png)));
        // Of the two streams, only b.html gets a tab; the png one does not.
        start(new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, list));
        assertEquals(Arrays.asList(null, b.getAbsolutePath()), edit.tabPaths);

        // Plain shared text goes into a new tab with no path.
        start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "print('hi');"));
        assertEquals(2, edit.getTabCount());
        assertNull(edit.tabPaths.get(1));
        assertEquals("print('hi');", edit.getCurrentTab().getEditor().getText().toString());

        // With both a stream and text, the file tab comes first and the text tab after it, and the
        // text tab is current.
        start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(a)).putExtra(Intent.EXTRA_TEXT, "shared"));
        assertEquals(Arrays.asList(null, a.getAbsolutePath(), null), edit.tabPaths);
        assertEquals("alert(1);\n", ((CodeEditorPanel) edit.tabs.get(1)).getEditor().getText().toString());
        assertEquals("shared", edit.getCurrentTab().getEditor().getText().toString());

        // A content URI is read through the content resolver, so its tab has no file path.
        Uri content = Uri.parse("content://com.example.files/shared/d.js");
        shadowOf(app.getContentResolver()).registerInputStream(content, new ByteArrayInputStream("var d;\n".getBytes(StandardCharsets.UTF_8)));
        start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, content));
        assertEquals(Arrays.asList(null, null), edit.tabPaths);
        assertEquals("var d;\n", edit.getCurrentTab().getEditor().getText().toString());
    }

    @Test
    public void jethemeViewInstallsTheThemeOnlyWhenPurchased() throws Exception {
        // A ".jetheme" file holds name=colour pairs separated by commas and line breaks.
        File theme = script("blue.jetheme", "editor_background=#ff112233,\neditor_text=#ffeeddcc\n");
        // Before the purchase, viewing a theme opens the purchase dialog and adds no tab.
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(theme)));
        assertEquals(1, edit.getTabCount());
        assertEquals("Unlock Premium", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        BillingProcessor.setPurchasedForTest("full_unlock", true);
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(theme)));
        // After the purchase, the theme's path is stored under "syntax_theme_file" in the default
        // preferences, and its editor_text colour is applied to the editor at once.
        assertEquals(theme.getAbsolutePath(), app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getString("syntax_theme_file", null));
        assertEquals(0xffeeddcc, edit.getCurrentTab().getEditor().getCurrentTextColor());
    }

    @Test
    public void saveIconWritesTheOpenFile() throws Exception {
        File f = script("a.js", "old\n");
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        CodeEditorPanel tab = edit.getCurrentTab();
        tab.getEditor().setText("new text");
        assertEquals("a.js (unsaved)", tab.getTitleView().getText().toString());
        find(tab.getLayout(), "\uefdb").performClick();
        assertEquals("new text", read(f));
        assertEquals("a.js", tab.getTitleView().getText().toString());
        // Saving writes the editor text over the file, drops the suffix and shows a "Saved" popup.
        assertEquals("Saved", Utils.popupText.getText().toString());
    }

    @Test
    public void saveAsNamesTheUnsavedTabAndTheTabTakesThePath() throws Exception {
        // The scripts folder must exist for the Save As dialog to save into it.
        new File(Globals.getScriptsPath(app)).mkdirs();
        start(home());
        CodeEditorPanel tab = edit.getCurrentTab();
        tab.getEditor().setText("console.log(1);");
        // A tab with no path opens "Save As" instead of writing; row 2 asks for a name.
        find(tab.getLayout(), "\uefdb").performClick();
        AlertDialog saveAs = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save As", shadowOf(saveAs).getTitle().toString());
        click(saveAs, 2);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) name.findViewById(R.id.editTextDialogUserInput)).setText("demo");
        press(DialogInterface.BUTTON_POSITIVE);
        // The name "demo" is saved as "demo.js" in the scripts folder, and both the tab and
        // tabPaths take its path.
        File saved = new File(Globals.getScriptsPath(app), "demo.js");
        assertEquals("console.log(1);", read(saved));
        assertEquals(saved.getAbsolutePath(), tab.getFilePath());
        assertEquals(saved.getAbsolutePath(), edit.tabPaths.get(0));
        assertEquals("demo.js", tab.getTitleView().getText().toString());
    }

    @Test
    public void autosaveWritesAnEditedFileOnTheTick() throws Exception {
        // Autosave is turned on in the default preferences before the activity starts.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("autosave", "1").commit();
        File f = script("a.js", "old\n");
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        CodeEditorPanel tab = edit.getCurrentTab();
        tab.getEditor().setText("typed");
        // One tick is run by hand instead of waiting for the panel's ticker; the save it posts
        // runs when the looper is idled.
        new TickTask(tab).run();
        ShadowLooper.idleMainLooper();
        assertEquals("typed", read(f));
    }

    /** Opens the overflow menu with the menu icon and picks the item. */
    private static void menu(CodeEditorPanel tab, int id) {
        tab.menuIcon.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private void idle(int millis) {
        // Advances the main looper's clock by millis and runs the work that falls due by then.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Receivers of the run's error line: one per open panel. */
    private long lineReceivers() {
        // Counts receivers registered for "ACTION_ERROR_MESSAGE"; there is one per panel, so
        // closing a panel must remove its own.
        return shadowOf((Application) app).getRegisteredReceivers().stream().filter(w -> w.intentFilter.hasAction("ACTION_ERROR_MESSAGE")).count();
    }

    private static void swipe(View v, float fromX, float toX) {
        // A down at fromX and an up at toX 10 ms later, with the height nearly unchanged, so the
        // move reads as a horizontal swipe.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 12, 0));
    }

    @Test
    public void tabsDialogAddsClosesAndSwitchesTabsAndTheHeaderSwipes() {
        start(home());
        // Menu id 0 opens the tabs dialog; its positive button adds a tab, and idling two seconds
        // lets the added tab come up as current.
        menu(edit.getCurrentTab(), 0);
        press(DialogInterface.BUTTON_POSITIVE);
        idle(2000);
        assertEquals(2, edit.getTabCount());
        assertEquals(1, edit.getCurrentIndex());
        CodeEditorPanel first = (CodeEditorPanel) edit.tabs.get(0), second = (CodeEditorPanel) edit.tabs.get(1);
        assertEquals(View.VISIBLE, second.getLayout().getVisibility());
        assertEquals(View.GONE, first.getLayout().getVisibility());

        // A swipe to the right across the header title goes to the tab before.
        swipe(second.getTitleView(), 100, 300);
        assertEquals(0, edit.getCurrentIndex());
        assertEquals(first, edit.getCurrentTab());
        menu(first, 0);
        // Row 1 of the tabs dialog switches to the second tab.
        click(ShadowAlertDialog.getLatestAlertDialog(), 1);
        assertEquals(1, edit.getCurrentIndex());

        menu(second, 0);
        // The negative button leaves only the tab it was opened from, and the closed panel's line
        // receiver goes with it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(second), edit.tabs);
        assertEquals(1, lineReceivers());
        assertEquals(0, edit.getCurrentIndex());

        menu(second, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        idle(2000);
        menu(edit.getCurrentTab(), 0);
        // The neutral button closes the current tab. It first closes the just-added one, leaving
        // second alone, and then second itself, which as the last tab ends the activity.
        press(DialogInterface.BUTTON_NEUTRAL);
        idle(2000);
        assertEquals(Arrays.asList(second), edit.tabs);
        assertEquals(1, lineReceivers());
        menu(second, 0);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void tabsComeBackAfterRecreation() throws Exception {
        File f = script("a.js", "var a;\n");
        ActivityController<Edit> controller = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        controller.get().addTab(null);
        // About 280,000 characters of draft. The saved state must stay smaller than the draft, so
        // the bundle cannot hold it as plain text, yet recreation still brings it back.
        String draft = "draft\n" + "var longLine;\n".repeat(20000);
        controller.get().getCurrentTab().getEditor().setText(draft);
        ShadowLooper.idleMainLooper();
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        assertTrue(parcel.dataSize() < draft.length());
        parcel.recycle();
        controller.recreate();
        edit = controller.get();
        // After recreation the tabs, their order and the current index come back; the file tab
        // reloads its text and title, and the draft tab keeps its text and its "(unsaved)" title.
        assertEquals(Arrays.asList(null, f.getAbsolutePath(), null), edit.tabPaths);
        assertEquals(2, edit.getCurrentIndex());
        CodeEditorPanel restored = (CodeEditorPanel) edit.tabs.get(1);
        assertEquals("var a;\n", restored.getEditor().getText().toString());
        assertEquals("a.js", restored.getTitleView().getText().toString());
        assertEquals(f.getAbsolutePath(), restored.getFilePath());
        assertEquals(draft, edit.getCurrentTab().getEditor().getText().toString());
        assertEquals("(unsaved)", edit.getCurrentTab().getTitleView().getText().toString());
    }

    private Intent nextStarted() {
        // Takes the next started intent off Robolectric's queue, so each call sees a later one.
        return shadowOf(edit).getNextStartedActivity();
    }

    @Test
    public void runIconStartsTheSavedFileByItsType() throws Exception {
        File txt = script("a.txt", "print(1);\n");
        File html = script("b.html", "<b>b</b>\n");
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(txt)));
        find(edit.getCurrentTab().getLayout(), "\ued88").performClick();
        Intent run = nextStarted();
        assertEquals(ScriptActivity2.class.getName(), run.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, run.getAction());
        assertEquals("text/plain", run.getType());
        assertEquals(1, run.getIntExtra("pos", -1));
        assertEquals("EditTabs", run.getStringExtra("source"));
        assertEquals(txt.getAbsolutePath(), run.getStringExtra("url"));
        assertEquals("print(1);\n", run.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(run.getStringExtra("mode"));

        edit.addTab(html.getAbsolutePath());
        // The runButton view does the same; an .html file goes to HTMLView as "text/html" with its
        // own tab position, 2.
        edit.getCurrentTab().getLayout().findViewById(R.id.runButton).performClick();
        run = nextStarted();
        assertEquals(HTMLView.class.getName(), run.getComponent().getClassName());
        assertEquals("text/html", run.getType());
        assertEquals(2, run.getIntExtra("pos", -1));
        assertEquals("<b>b</b>\n", run.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unsavedTabAsksRunAs() {
        start(home());
        edit.getCurrentTab().getEditor().setText("x");
        // An unsaved tab asks "Run As"; row 2 sends the text to JSConsole as "text/html" with no
        // url.
        find(edit.getCurrentTab().getLayout(), "\ued88").performClick();
        AlertDialog runAs = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Run As", shadowOf(runAs).getTitle().toString());
        click(runAs, 2);
        Intent run = nextStarted();
        assertEquals(JSConsole.class.getName(), run.getComponent().getClassName());
        assertEquals("text/html", run.getType());
        assertEquals("x", run.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(run.getStringExtra("url"));
    }

    @Test
    public void longPressOnRunOffersTheRunActions() throws Exception {
        File f = script("a.txt", "x();\n");
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        TextView runIcon = find(edit.getCurrentTab().getLayout(), "\ued88");
        // A long press shows a "Run" toast and a list of run actions; row 5 runs in "debug" mode,
        // and the next plain click runs without a mode again.
        runIcon.performLongClick();
        assertEquals("Run", ShadowToast.getTextOfLatestToast());
        click(ShadowAlertDialog.getLatestAlertDialog(), 5);
        Intent run = nextStarted();
        assertEquals(ScriptActivity2.class.getName(), run.getComponent().getClassName());
        assertEquals("debug", run.getStringExtra("mode"));
        assertEquals(f.getAbsolutePath(), run.getStringExtra("url"));
        runIcon.performClick();
        assertNull(nextStarted().getStringExtra("mode"));

        runIcon.performLongClick();
        // Row 1 starts ScriptActivity1 instead.
        click(ShadowAlertDialog.getLatestAlertDialog(), 1);
        assertEquals(ScriptActivity1.class.getName(), nextStarted().getComponent().getClassName());
        runIcon.performLongClick();
        // Row 6 shares the file through a chooser, as a content URI under the app's own authority
        // rather than a file path.
        click(ShadowAlertDialog.getLatestAlertDialog(), 6);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.synolix.jascriptapp", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/a.txt"));
    }

    @Test
    public void aRunThatPrintsShowsTheConsoleOnReturn() throws Exception {
        File log = new File(System.getenv("LOGCAT_FILE"));
        // The log file holds one System.out line; after a run, coming back to the activity shows
        // that line in the Console dialog with its time.
        Files.write(log.toPath(), "12-16 19:00:00.123  1  1 I System.out: hi\n".getBytes(StandardCharsets.UTF_8));
        File f = script("a.txt", "print('hi');\n");
        ActivityController<Edit> controller = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        find(edit.getCurrentTab().getLayout(), "\ued88").performClick();
        controller.pause().resume();
        AlertDialog console = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Console", shadowOf(console).getTitle().toString());
        assertEquals(" 19:00:00.123: hi\n", shadowOf(console).getMessage().toString());
        // The negative button clears the log file; the loop waits up to five seconds for that to
        // happen.
        press(DialogInterface.BUTTON_NEGATIVE);
        for (int i = 0; i < 50 && log.length() > 0; i++) Thread.sleep(100); // the logcat process runs on its own
        assertEquals(0, log.length());
    }

    private void broadcastLine(int pos, int line) {
        // Sends what a run reports on an error, the tab position it was given and a 1-based line;
        // idling delivers it to the panels' receivers.
        app.sendBroadcast(new Intent("ACTION_ERROR_MESSAGE").putExtra("pos", pos).putExtra("line", line));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void errorLineFromTheRunMarksAndFirstSelectsTheLineInTheRunTabOnly() throws Exception {
        File f = script("a.txt", "a();\nb();\nc();\n");
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(f)));
        CodeEditorPanel tab = edit.getCurrentTab();
        edit.switchTab(0);
        // Inserting a tab at 1 moves the file tab from index 1 to 2 before it runs; the inserted
        // tab's cursor at 1 shows later that it is left alone.
        edit.addTabAt(null, 1);
        CodeEditorPanel inserted = edit.getCurrentTab();
        inserted.getEditor().setText("n1\nn2\nn3\n");
        inserted.getEditor().setSelection(1);
        edit.switchTab(2);
        find(tab.getLayout(), "\ued88").performClick();
        int pos = nextStarted().getIntExtra("pos", -1);
        // A position that no run has gives no match, so the selection stays at 0.
        broadcastLine(pos + 5, 2);
        assertEquals(0, tab.getEditor().getSelectionStart());
        broadcastLine(pos, 3);
        assertEquals(10, tab.getEditor().getSelectionStart());
        assertEquals(15, tab.getEditor().getSelectionEnd());
        assertEquals(1, inserted.getEditor().getSelectionStart());
        broadcastLine(pos, 1);
        assertEquals(10, tab.getEditor().getSelectionStart());

        find(tab.getLayout(), "\ued88").performClick();
        broadcastLine(pos, 1);
        assertEquals(0, tab.getEditor().getSelectionStart());
        assertEquals(5, tab.getEditor().getSelectionEnd());
    }

    @Test
    public void cursorArrowsFollowTheirMode() {
        start(home());
        CodeEditorPanel tab = edit.getCurrentTab();
        tab.getEditor().setText("abcabc");
        tab.getEditor().setSelection(1);
        TextView left = find(tab.getLayout(), "\ueb2a"), right = find(tab.getLayout(), "\ueb2b");
        right.performClick();
        assertEquals(2, tab.getEditor().getSelectionStart());
        left.performClick();
        left.performClick();
        assertEquals(0, tab.getEditor().getSelectionStart());

        // A long press names the key's mode in a toast and offers other modes; row 2 makes the
        // right key grow the selection, to 0 through 2 after two presses.
        left.performLongClick();
        assertEquals("Cursor Left", ShadowToast.getTextOfLatestToast());
        click(ShadowAlertDialog.getLatestAlertDialog(), 2);
        right.performClick();
        right.performClick();
        assertEquals(0, tab.getEditor().getSelectionStart());
        assertEquals(2, tab.getEditor().getSelectionEnd());

        right.performLongClick();
        assertEquals("Select Right", ShadowToast.getTextOfLatestToast());
        click(ShadowAlertDialog.getLatestAlertDialog(), 0);
        assertEquals("\ueb7c", left.getText().toString());
        tab.getEditor().getText().append("d");
        left.performClick();
        assertEquals("abcabc", tab.getEditor().getText().toString());
        right.performClick();
        assertEquals("abcabcd", tab.getEditor().getText().toString());

        tab.searchText = "bc";
        tab.searchCurrentText();
        assertEquals("\ueb29", right.getText().toString());
        right.performClick();
        assertEquals(4, tab.getEditor().getSelectionStart());
        right.performClick();
        assertEquals(1, tab.getEditor().getSelectionStart());
    }

    @Test
    public void symbolKeysInsertAndALongPressHidesThem() {
        start(home());
        CodeEditorPanel tab = edit.getCurrentTab();
        tab.getEditor().setText("f()");
        tab.getEditor().setSelection(3);
        TextView brace = find(tab.getLayout(), "{");
        // Each key inserts its own text at the cursor, so "{" and then ";" after "f()" give
        // "f(){;".
        brace.performClick();
        find(tab.getLayout(), ";").performClick();
        assertEquals("f(){;", tab.getEditor().getText().toString());
        // A long press hides the whole key row and removes the editor frame's bottom padding.
        brace.performLongClick();
        assertEquals(View.GONE, ((View) brace.getParent()).getVisibility());
        assertEquals(0, tab.getEditorFrame().getPaddingBottom());
    }

    @Test
    public void statusLineCountsAndItsLinksOpenTheLists() {
        start(home());
        CodeEditorPanel tab = edit.getCurrentTab();
        tab.getEditor().setText("ab ab ab");
        tab.searchText = "ab";
        tab.searchCurrentText();
        // After a tick the status clock shows pendingCounter as hh:mm:ss, so 3599 becomes 3600
        // seconds, "01:00:00".
        tab.pendingCounter = 3599;
        new TickTask(tab).run();
        ShadowLooper.idleMainLooper();
        String status = tab.linkView.getText().toString();
        assertTrue(status, status.startsWith("  3 matches  01:00:00"));
        Spanned text = (Spanned) tab.linkView.getText();
        // The first link in the status line opens the "Matches" list, with one row for each of the
        // three matches.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tab.linkView);
        AlertDialog matches = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Matches", shadowOf(matches).getTitle().toString());
        assertEquals(3, matches.getListView().getCount());
    }

    @Test
    public void backWithUnsavedTabsAsksBeforeExit() {
        start(home());
        // Both tabs are edited and have no path; back then asks before exiting, and the activity
        // finishes only after the positive button.
        edit.getCurrentTab().getEditor().setText("draft");
        edit.addTab(null);
        edit.getCurrentTab().getEditor().setText("x");
        edit.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have 1 unsaved tab, do you really want to exit?", shadowOf(ask).getMessage().toString());
        assertTrue(!edit.isFinishing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
    }
}
