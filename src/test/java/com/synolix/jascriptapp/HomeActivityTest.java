/*
 * Robolectric tests for the home screen. Each test starts HomeActivity, clicks grid positions
 * through performItemClick, and checks the started intent, the latest alert dialog, the shared
 * preferences or the static popup text. Before each test, the notifications server preference is
 * pointed at a loopback port that was free and then closed again, so fetching fails unless a test
 * starts the local NotificationsServer and repoints the preference at it. After each test, the
 * static popup is removed, the looper idled, any server stopped and both test purchases reset, so
 * no state reaches the next test. Background results are awaited by polling with looper idling.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import notifications.NotificationsServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Holds the served notifications file and the users file the server writes; JUnit deletes it
     * after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /**
     * The default shared preferences file, named after the package plus _preferences, where the
     * tests set the server URL and read the theme flag.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Points the home at the notifications resource's host on the given port. */
    private void useServerPort(int port) {
        // Replaces only a trailing :port on the string resource; for example, a value ending in
        // :8080 with port 5000 ends in :5000 instead. A value without a trailing port is left
        // unchanged.
        String url = app.getString(R.string.notifications_server).replaceFirst(":\\d+$", ":" + port);
        // commit writes synchronously, so the value is in place before the activity starts.
        prefs().edit().putString("notificationserver", url).commit();
    }

    @Before
    public void serverDown() throws Exception {
        // Port 0 lets the system pick a free loopback port. The socket closes at the end of the
        // block, so nothing listens there and connections to it are refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            useServerPort(free.getLocalPort());
        }
    }

    @After
    public void tearDown() {
        Utils.removePopup(); // static: a popup left here would be removed in the next test's window
        // Runs anything still posted, so it does not run inside the next test.
        ShadowLooper.idleMainLooper();
        if (server != null) server.stop(0);
        // Tests switch these flags on, and the flags outlive a single test, so both are turned off
        // here.
        BillingProcessor.setPurchasedForTest("full_unlock_two", false);
        BillingProcessor.setPurchasedForTest("ad_free_two", false);
    }

    /** Starts the home as the splash does. */
    private HomeActivity start() {
        // An explicit intent with no extras; setup drives the activity through create, start and
        // resume, and makes it visible.
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    private static void click(HomeActivity home, int position) {
        // The view argument is null, so the grid's item listener must act on the position alone;
        // idling then runs what the click posted, such as showing a dialog.
        home.gridView.performItemClick(null, position, 0);
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        // Always presses a button of the latest dialog, so when one dialog leads to another, the
        // next press hits the new one.
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String message(AlertDialog dialog) {
        // Reads the standard message view, which only dialogs built with a message have.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps (about ten seconds), idling the main looper each
        // round so callbacks from background work can run; the final assertTrue fails the test on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void swipe(View view, float fromX, float toX) {
        // Sends a down at fromX and an up at toX 50 ms later with a 10-pixel vertical drift; 10 to
        // 200 swipes rightward and 200 to 10 leftward.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 110, 0));
    }

    @Test
    public void gridOpensEditorAndSettings() {
        HomeActivity home = start();
        // Position 1 opens the editor and position 3 the preferences; each getNextStartedActivity
        // call also takes that intent off the queue.
        click(home, 1);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("com.synolix.jascriptapp.Edit", edit.getComponent().getClassName());
        assertEquals("home", edit.getStringExtra("ref"));
        click(home, 3);
        assertEquals("com.synolix.jascriptapp.Preferences", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidAdsFailQuietlyAndAdButtonCountsDismissals() {
        HomeActivity home = start();
        // Without the ad-free purchase, the ad view stays GONE and the grid gets no bottom padding
        // for it.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(0, home.gridView.getPaddingBottom());
        View adButton = home.findViewById(R.id.addButton);
        // A click on the ad button hides it and counts one dismissal in counterI.
        adButton.performClick();
        assertEquals(View.GONE, adButton.getVisibility());
        assertEquals(1, home.counterI);

        // With ad_free_two bought, a fresh home creates no interstitial ad and keeps the ad button
        // hidden.
        BillingProcessor.setPurchasedForTest("ad_free_two", true);
        home = start();
        assertNull(home.interstitialAd);
        assertEquals(View.GONE, home.findViewById(R.id.addButton).getVisibility());
    }

    @Test
    public void storageDialogAsksForPermissionOrCloses() {
        HomeActivity home = start();
        // Without the storage permission, the home opens a dialog whose positive button requests
        // that permission.
        assertEquals("Allow", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        home = start();
        // The negative button finishes the home instead.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());

        // Once the permission is granted, a new home opens no dialog, so the latest dialog is
        // still the one from before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog before = dialog();
        start();
        assertSame(before, dialog());
    }

    @Test
    public void firstStartShipsSamplesThatOpenInEditorOrAskForNetworkOffline() throws Exception {
        // The home's samples item depends on MainActivity having run once to put the sample files
        // in place.
        Robolectric.buildActivity(MainActivity.class).setup(); // the first start puts the samples in place
        HomeActivity home = start();
        click(home, 2);
        CharSequence[] items = shadowOf(dialog()).getItems();
        assertEquals("[hello_android.txt, hello_console.js, hello_page.html]",
                Arrays.stream(items).map(item -> item.toString().substring(4)).collect(Collectors.toList()).toString());
        // Item 1 opens in the editor with a path under .basicsamples, whose bytes must equal the
        // bundled asset.
        shadowOf(dialog()).clickOnItem(1);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("com.synolix.jascriptapp.Edit", edit.getComponent().getClassName());
        File sample = new File(edit.getData().getPath());
        assertEquals(new File(Globals.getAppPath(app), ".basicsamples/hello_console.js").getAbsolutePath(), sample.getPath());
        assertEquals(Utils.readAssetFile(app, "samples/hello_console.js"), new String(Files.readAllBytes(sample.toPath()), StandardCharsets.UTF_8));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, item 0 starts nothing and only shows a popup asking for a data
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(home, 2);
        shadowOf(dialog()).clickOnItem(0);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Enable data connection to load this sample", Utils.popupText.getText().toString());
    }

    @Test
    public void themeItemFlipsDarkTheme() {
        HomeActivity home = start();
        click(home, 4);
        // Position 4 flips the apptheme preference, so a second click returns it to false.
        assertTrue(prefs().getBoolean("apptheme", false));
        click(home, 4);
        assertFalse(prefs().getBoolean("apptheme", false));
    }

    @Test
    public void shareMailAndBlogStartTheirIntents() {
        HomeActivity home = start();
        // Positions 5, 6 and 10 start the share, mail and blog intents in turn.
        click(home, 5);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share), share.getStringExtra(Intent.EXTRA_TEXT));
        click(home, 6);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("mailto:contact@mail.example", mail.getDataString());
        assertEquals("JAScript", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(home, 10);
        assertEquals(home.getString(R.string.blog_url), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpDialogIsBuiltOnce() {
        HomeActivity home = start();
        click(home, 7);
        AlertDialog help = dialog();
        assertEquals(home.getString(R.string.help), message(help));
        press(AlertDialog.BUTTON_POSITIVE);
        click(home, 7);
        // A second click returns the same dialog object, showing again after its positive button
        // closed it.
        assertSame(help, dialog());
        assertTrue(help.isShowing());
    }

    @Test
    public void highRatingLeadsToStoreLowToFeedbackNoneToNothing() {
        HomeActivity home = start();
        click(home, 8);
        // Five stars, then two positive presses: the first confirms the rating, and the second
        // answers the follow-up dialog that leads to the store page.
        rate(5);
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        click(home, 8);
        // Two stars take the same two presses but end in a feedback mail.
        rate(2);
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("JAScript Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(home, 8);
        AlertDialog rate = dialog();
        // With no rating set, the positive button opens nothing new, so the latest dialog is still
        // the rating one.
        press(AlertDialog.BUTTON_POSITIVE);
        assertSame(rate, dialog());
    }

    private static void rate(float stars) {
        findRatingBar(dialog().getWindow().getDecorView()).setRating(stars);
    }

    private static RatingBar findRatingBar(View view) {
        // Depth-first search that returns the first RatingBar in the tree, or null if there is
        // none.
        if (view instanceof RatingBar) return (RatingBar) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RatingBar found = findRatingBar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void notificationsComeFromServerAndUserDetailsGoBack() throws Exception {
        File file = tmp.newFile("notifications.json");
        // Two days plus one minute back, that is 172,800,000 + 60,000 ms, so the age is just past
        // two days and shown as 2 days ago.
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400000L - 60000;
        Files.write(file.toPath(), ("[{\"message\": \"New version\\nWith more samples\", \"date\": " + twoDaysAgo + "}]")
                .getBytes(StandardCharsets.UTF_8));
        File users = new File(tmp.getRoot(), "users.txt");
        // Port 0 lets the server bind any free port; it serves the JSON file and records user
        // details in users.txt.
        server = NotificationsServer.start(0, file, users);
        useServerPort(server.getAddress().getPort());

        HomeActivity home = start();
        click(home, 9);
        // The panel opens only after the fetch completes in the background, so its state is
        // polled.
        waitFor(() -> home.notificationPanelOpen);
        ListView list = home.findViewById(R.id.home_notificationList);
        View row = list.getAdapter().getView(0, null, list);
        // The title keeps only the first line of the multi-line message plus an ellipsis; clicking
        // the row shows the full text in a dialog.
        assertEquals("New version...", ((TextView) row.findViewWithTag("title")).getText().toString());
        assertEquals("2 days ago", ((TextView) row.findViewWithTag("detail")).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals("New version\nWith more samples", message(dialog()));
        // The wait passes once the users file exists and contains the device model.
        waitFor(() -> users.exists() && new String(readAll(users)).contains(Build.MODEL));
    }

    /**
     * Returns an empty array while the file is missing or unreadable, so waitFor keeps polling
     * instead of failing.
     */
    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Test
    public void serverDownShowsSavedNotificationsAndPopup() throws Exception {
        // The server left unreachable by the before-step forces the fallback: the saved
        // notifications preference is shown, along with a popup about the connection.
        prefs().edit().putString("notifications", "[{\"message\": \"Saved news\", \"date\": 0}]").commit();
        HomeActivity home = start();
        click(home, 9);
        waitFor(() -> home.notificationPanelOpen);
        assertEquals(1, home.notificationMessages.size());
        assertEquals("Saved news", home.notificationMessages.get(0));
        assertEquals("Unable to get new notifications. Enable data connection", Utils.popupText.getText().toString());
    }

    @Test
    public void notificationPanelOpensAndClosesByClickAndSwipe() {
        HomeActivity home = start();
        View bell = home.findViewById(R.id.tb_actionLayout);
        ((android.view.ViewGroup) bell).getChildAt(0).performClick();
        assertTrue(home.notificationPanelOpen);
        ((android.view.ViewGroup) bell).getChildAt(0).performClick();
        assertFalse(home.notificationPanelOpen);

        // A rightward swipe on the main layout opens the panel, and a leftward swipe on the panel
        // closes it, switching its visibility too.
        swipe(home.findViewById(R.id.home_layoutLinearLayoutMain), 10, 200);
        assertTrue(home.notificationPanelOpen);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_notificationPanel).getVisibility());
        swipe(home.findViewById(R.id.home_notificationPanel), 200, 10);
        assertFalse(home.notificationPanelOpen);
        assertEquals(View.GONE, home.findViewById(R.id.home_notificationPanel).getVisibility());
    }

    @Test
    public void unlockStartsPurchaseThatStaysUnpaid() {
        HomeActivity home = start();
        // Position 11 shows the unlock dialog; after Unlock is pressed without a purchase, another
        // click builds a new dialog.
        click(home, 11);
        AlertDialog unlock = dialog();
        assertEquals("Unlock", unlock.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        click(home, 11);
        assertNotSame(unlock, dialog());
        assertTrue(dialog().isShowing());

        // Once full_unlock_two counts as bought, the item only shows a popup, and the dismissed
        // dialog stays hidden.
        BillingProcessor.setPurchasedForTest("full_unlock_two", true);
        dialog().dismiss();
        click(home, 11);
        assertFalse(dialog().isShowing());
        assertEquals("You have already unlocked premium features", Utils.popupText.getText().toString());
    }

    @Test
    public void exitAsksFirstAndNoStays() {
        HomeActivity home = start();
        // Position 12 asks to confirm exit; the negative button dismisses the dialog and leaves
        // the home running.
        click(home, 12);
        assertEquals("Do you really want to exit?", message(dialog()));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void overflowMenuShowsAbout() {
        HomeActivity home = start();
        home.menuIconButton.performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The overflow menu holds three items, and the one with id 3 shows the about text.
        assertEquals(3, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        assertEquals(home.getString(R.string.about_details), message(dialog()));
    }

    @Test
    public void titleIconTogglesHeader() {
        HomeActivity home = start();
        View icon = home.findViewById(R.id.tb_imgIcon);
        // Each click on the title icon toggles the content layout between GONE and VISIBLE.
        icon.performClick();
        assertEquals(View.GONE, home.contentLayout.getVisibility());
        icon.performClick();
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
    }
}
