/*
 * Robolectric tests for the error and log screens. First, an error notification is posted, and its
 * content intent opens the viewer showing the full error text. Next, the log screen reads the file
 * named by the LOGCAT_FILE environment variable, colours and filters its lines, and clears it.
 * Last, the editor's console dialog copies its message to the clipboard. Each test takes the
 * latest popup menu or alert dialog from Robolectric's shadows and fires its listeners directly,
 * so the views need not be visible. The last two tests write the log file before building their
 * activity, so its lines are there when the screen first loads them.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ErrorViewerTest {

    /**
     * Three log lines at levels E, W and I, one per line; the filter test expects the third choice
     * to leave only the W line.
     */
    private static final String LOG = "01-01 10:00:00.001 10 10 E Rhino: boom\n"
            + "01-01 10:00:00.002 10 10 W Net: slow\n"
            + "01-01 10:00:00.003 10 10 I Main: started\n";

    /**
     * Returns the plain text of the NumEditText with the given id, read through its inner editor,
     * so any spans are dropped.
     */
    private static String shown(android.app.Activity a, int id) {
        return ((NumEditText) a.findViewById(id)).getEditor().getText().toString();
    }

    /**
     * Clicking the icon builds the popup; then the listener is fired for every item whose title
     * matches exactly. A title that matches nothing does nothing here, so a renamed item shows up
     * as a failing assertion later in the test.
     */
    private static void clickMenu(View menuIcon, String title) {
        menuIcon.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
            }
        }
    }

    @Test
    public void errorNotificationOpensViewerWithTheErrorAndItsMenuOpensLogCat() {
        Context app = RuntimeEnvironment.getApplication();
        // Posts under id 6337, which the shadow manager then looks up; the last text argument is
        // what the viewer must show.
        Dimens.showErrorNotification(app, "Syntax Error", "missing ;", "SyntaxError: missing ; (a.js#3)", 6337);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(6337);
        assertEquals("Syntax Error", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("6474", n.getChannelId());
        // The pending intent is never sent; its saved intent is used to build the viewer the way
        // the system would.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ErrorViewer.class.getName(), open.getComponent().getClassName());

        ErrorViewer viewer = Robolectric.buildActivity(ErrorViewer.class, open).setup().get();
        assertEquals("SyntaxError: missing ; (a.js#3)", shown(viewer, R.id.errorviewerNumEditText1));

        // The menu icon is hidden, but its listener is in place.
        View menuIcon = ((View) viewer.findViewById(R.id.errorviewerLinearLayout2)).findViewById(R.id.tb_menu_icon);
        // GONE does not stop performClick from reaching the listener, so the menu can still be
        // driven.
        assertEquals(View.GONE, menuIcon.getVisibility());
        clickMenu(menuIcon, "Logcat");
        Intent next = shadowOf(viewer).getNextStartedActivity();
        assertEquals(LogCat.class.getName(), next.getComponent().getClassName());

        ((View) viewer.findViewById(R.id.errorviewerLinearLayout2)).findViewById(R.id.tb_imgIcon).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void logCatColoursFiltersClearsAndCloses() throws Exception {
        // LOGCAT_FILE must be set in the test environment; if it is missing, new File(null) throws
        // a NullPointerException.
        File log = new File(System.getenv("LOGCAT_FILE"));
        Files.write(log.toPath(), LOG.getBytes());
        LogCat logCat = Robolectric.buildActivity(LogCat.class).setup().get();

        CharSequence text = ((NumEditText) logCat.findViewById(R.id.lineserror)).getEditor().getText();
        assertTrue(text.toString().contains("E Rhino: boom"));
        assertTrue(text.toString().contains("I Main: started"));
        // The three-line log must yield exactly two colour spans, and both colours are pinned in
        // the order getSpans returns them.
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals(0xFFC4566B, spans[1].getForegroundColor());

        View title = logCat.findViewById(R.id.insetLayout);
        clickMenu(title.findViewById(R.id.tb_menu_icon), "Filter");
        AlertDialog select = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select", shadowOf(select).getTitle().toString());
        // Choosing item index 2 of the Select dialog sets filterLevel to 2, after which only the W
        // line is shown.
        shadowOf(select).clickOnItem(2);
        assertEquals(2, logCat.filterLevel);
        assertEquals("01-01 10:00:00.002 10 10 W Net: slow", shown(logCat, R.id.lineserror).trim());

        clickMenu(title.findViewById(R.id.tb_menu_icon), "Clear");
        // Clear empties the file asynchronously, so this polls up to 100 times at 50 ms each
        // (about five seconds) until the file is empty, before Refresh re-reads it.
        for (int i = 0; i < 100 && log.length() > 0; i++) Thread.sleep(50);
        clickMenu(title.findViewById(R.id.tb_menu_icon), "Refresh");
        assertEquals("", shown(logCat, R.id.lineserror));

        title.findViewById(R.id.tb_imgIcon).performClick();
        assertTrue(logCat.isFinishing());
        // Closing through the title icon must also queue the slide-in-from-left enter and
        // slide-out-to-right exit animations.
        assertEquals(R.anim.slide_in_from_left, shadowOf(logCat).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_to_right, shadowOf(logCat).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void editorConsoleCopiesItsTextToTheClipboard() throws Exception {
        Files.write(new File(System.getenv("LOGCAT_FILE")).toPath(),
                "01-01 10:00:00.004 10 10 I System.out: hello\n".getBytes());
        // The ref extra set to home matches what the home grid passes when it opens the editor.
        ActivityController<Edit> controller = Robolectric.buildActivity(Edit.class, new Intent().putExtra("ref", "home")).setup();
        Edit edit = controller.get();
        edit.getCurrentTab().menuIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The tab menu item with id 15 is clicked through its listener; the dialog it opens is
        // then the latest one.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(15));

        AlertDialog console = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(console).getMessage().toString();
        // The console shows the System.out text hello from the line written above, at the end of
        // its message.
        assertTrue(shown.endsWith("hello\n"));
        console.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the copy button run before the clipboard is read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clip = (ClipboardManager) edit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Comes last, after the clipboard check, so that the editor's tickers stop within this
        // test.
        EditorTesting.close(controller);
    }
}
