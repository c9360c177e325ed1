/*
 * Drives the Plugins activity through swipes, Back, rotation, theme preferences and installing
 * .jpk archives. Plugins holds three panes and, unless ad-free is bought, a banner container in
 * one FrameLayout. The helpers write to the app's default preferences, and start activities with a
 * main-looper idle after setup. waitFor polls for grid contents that fill in asynchronously. jpk
 * builds a zip with a folder, script, manifest and icon. Install tests open an archive from an
 * intent's data or EXTRA_STREAM, read the "App Install" dialog, press a button and read the popup
 * text from Utils. The @After hook resets the static ad_free purchase flag so it does not carry
 * into later tests.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The Plugins frame: panes, swipes, rotation, themes, banner and .jpk install. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    /**
     * Manifest with an App root holding Name, Version, Author and Description; the install dialog
     * shows each field as written.
     */
    static final String MANIFEST = "<App>\n<Name>Hello App</Name>\n<Version>1.2</Version>\n<Author>Ann</Author>\n"
            + "<Description>Says hi</Description>\n</App>\n";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Booleans go through putBoolean and any other value is cast to String, so another type throws
     * ClassCastException. commit makes the value visible to the next activity started.
     */
    static void pref(String key, Object value) {
        android.content.SharedPreferences.Editor e =
                app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value); else e.putString(key, (String) value);
        e.commit();
    }

    /**
     * setClass keeps the caller's action, data and extras but fixes the target to Plugins. The
     * idle then runs work that setup posted to the main looper.
     */
    static Plugins start(Intent intent) {
        Plugins p = Robolectric.buildActivity(Plugins.class, intent.setClass(app(), Plugins.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Waits at most 5 s of wall-clock time, sleeping 10 ms and idling the main looper each
        // round so results posted back by worker threads are delivered. The final assert fails if
        // time ran out first.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static GridView grid(Plugins p) {
        // The app grid belongs to the first controller's root view, not to the activity's content
        // directly.
        return (GridView) p.firstController.getRootView().findViewById(R.id.gridview);
    }

    /** The column count that updateColumns asked for (a measure applies it). */
    static int columns(Plugins p) {
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        grid(p).measure(spec, spec);
        return grid(p).getNumColumns();
    }

    static String popup() {
        return Utils.popupText.getText().toString();
    }

    /** A .jpk: Hello/Hello.js, Hello/Manifest.xml and an 8x8 Hello/icon.png. */
    static File jpk(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // An 8x8 bitmap compressed to PNG in memory; the install dialog later shows an icon 8
        // pixels wide.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            // A directory entry comes first, then files under Hello/. The tests below expect
            // "Hello" to be the name used in messages and the folder created as .apps/Hello.
            zip.putNextEntry(new ZipEntry("Hello/"));
            zip.putNextEntry(new ZipEntry("Hello/Hello.js"));
            zip.write("print('hi')".getBytes());
            zip.putNextEntry(new ZipEntry("Hello/Manifest.xml"));
            zip.write(MANIFEST.getBytes());
            zip.putNextEntry(new ZipEntry("Hello/icon.png"));
            zip.write(png.toByteArray());
        }
        return f;
    }

    static void click(AlertDialog d, int which) {
        // An earlier popup's 3 s timer must not clear the popup that this click shows.
        if (Utils.interval != null) Utils.interval.stop();
        // After the click, idling runs posted work so the popup and any install result are in
        // place before the asserts.
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static boolean touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Calls the view's own touch listener directly rather than dispatching through the view
        // tree, and returns its answer. Down time equals event time.
        return shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void fling(View view, float fromX, float toX) {
        // Only DOWN and UP at y=100, with no MOVE, so the horizontal distance alone sets the
        // direction. For example, 600 to 500 is a 100 px move to the left.
        touch(view, MotionEvent.ACTION_DOWN, fromX, 100);
        touch(view, MotionEvent.ACTION_UP, toX, 100);
    }

    @After
    public void unpurchase() {
        BillingProcessor.setPurchasedForTest("ad_free", false);
    }

    @Test
    public void opensFromHomeWithThreePanesAndABannerThatHidesWhenNoAdLoads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class))
                .setup().get();
        // Position 0 of the home grid starts Plugins. So does a leftward swipe on the main layout,
        // from x=200 to x=10 within 50 ms.
        home.gridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Plugins.class.getName(), open.getComponent().getClassName());
        View main = home.findViewById(R.id.home_layoutLinearLayoutMain);
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 110, 0));
        assertEquals(Plugins.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Plugins p = start(open);
        FrameLayout root = (FrameLayout) p.firstPane.getParent();
        // Four children: the three panes at indexes 0 to 2, then the banner's container at 3.
        assertEquals(4, root.getChildCount());
        assertEquals(p.firstPane, root.getChildAt(0));
        assertEquals(p.secondPane, root.getChildAt(1));
        assertEquals(p.thirdPane, root.getChildAt(2));
        // The second and third panes start shifted right by the full display width, off screen.
        assertEquals(p.displayWidth, p.secondPane.getTranslationX(), 0);
        assertEquals(p.displayWidth, p.thirdPane.getTranslationX(), 0);
        View ad = ((ViewGroup) root.getChildAt(3)).getChildAt(0);
        assertTrue(ad instanceof AdView);
        // With no ad loaded, the banner is GONE and the first pane gets no bottom padding to make
        // room for it.
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(0, p.firstPane.getPaddingBottom());

        // Once ad_free is bought, a new Plugins adds no banner container, leaving three children.
        BillingProcessor.setPurchasedForTest("ad_free", true);
        assertEquals(3, ((FrameLayout) start(new Intent()).firstPane.getParent()).getChildCount());
    }

    @Test
    public void swipesMoveBetweenPanes() {
        Plugins p = start(new Intent());
        // Leftward flings step forward 0 to 1 to 2. A rightward fling on the third pane goes back
        // to 1, and one more on the middle pane goes back to 0.
        fling(p.firstPane, 600, 500);
        assertEquals(1, p.activePane);
        fling(p.secondPane, 600, 500);
        assertEquals(2, p.activePane);
        fling(p.thirdPane, 100, 300);
        assertEquals(1, p.activePane);
        // A quick right fling on the middle pane shows the app grid, so Back must not act on a hidden pane.
        fling(p.secondPane, 100, 300);
        assertEquals(0, p.activePane);

        // The grid's own swipe opens the projects pane and locks taps for that gesture.
        GridView grid = grid(p);
        // The grid's listener returns false on DOWN, leaving the touch to the grid. After the UP,
        // the projects pane is shown and locked is set, so the gesture does not count as a tap.
        assertFalse(touch(grid, MotionEvent.ACTION_DOWN, 600, 100));
        touch(grid, MotionEvent.ACTION_UP, 500, 100);
        assertEquals(1, p.activePane);
        assertTrue(p.firstController.locked);
    }

    @Test
    public void backGoesUpOnlyInTheShownPane() throws Exception {
        // A "#Games" folder under the app path appears as the one entry in the projects grid.
        // Clicking it makes that folder the second controller's rootDir.
        File group = new File(Globals.getAppPath(app()), "#Games");
        group.mkdirs();
        Plugins p = start(new Intent());
        fling(p.firstPane, 600, 500);
        GridView projects = p.secondPane.findViewById(R.id.project_grid);
        // The projects grid fills asynchronously, so the count is polled rather than read once.
        waitFor(() -> projects.getCount() == 1);
        projects.performItemClick(null, 0, 0);
        assertEquals(group.getPath(), p.secondController.rootDir);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // With the app grid showing, Back returns false and leaves the projects folder unchanged.
        // Back on the projects pane returns true and moves rootDir up to the parent.
        fling(p.secondPane, 100, 300);
        assertFalse(p.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals(group.getPath(), p.secondController.rootDir);
        fling(p.firstPane, 600, 500);
        assertTrue(p.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals(group.getParent(), p.secondController.rootDir);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void rotationRecountsGridColumns() {
        // Starts portrait at 360dp wide, where the grid has 3 columns. After switching to 800dp
        // wide and applying the change, the same instance remains, so Plugins is not recreated,
        // and the grid has 5 columns.
        ActivityController<Plugins> c = Robolectric.buildActivity(Plugins.class,
                new Intent(app(), Plugins.class)).setup();
        Plugins p = c.get();
        assertEquals(3, columns(p));
        RuntimeEnvironment.setQualifiers("w800dp-h360dp");
        c.configurationChange();
        assertSame(p, c.get());
        assertEquals(5, columns(p));
    }

    @Test
    public void darkAndLightThemes() {
        // With apptheme true the status bar uses dark_new and the header title is white. With
        // false, the status bar uses color8.
        pref("apptheme", true);
        Plugins dark = start(new Intent());
        assertEquals(app().getColor(R.color.dark_new), dark.getWindow().getStatusBarColor());
        TextView title = dark.firstController.getRootView().findViewById(R.id.headerTitle);
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());

        pref("apptheme", false);
        Plugins light = start(new Intent());
        assertEquals(app().getColor(R.color.color8), light.getWindow().getStatusBarColor());
    }

    @Test
    public void installsJpkFromIntentData() throws Exception {
        File file = jpk(app().getCacheDir(), "Hello.jpk");
        // ACTION_VIEW with a file Uri opens the "App Install" dialog. It shows the manifest
        // fields, the 8 px icon and an install question naming the folder "Hello".
        Plugins p = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App Install", shadowOf(d).getTitle().toString());
        assertEquals("Hello App", text(d, R.id.manifestviewNameTextView));
        assertEquals("1.2", text(d, R.id.manifestviewVersionTextView));
        assertEquals("Ann", text(d, R.id.manifestviewAuthorTextView));
        assertEquals("Says hi", text(d, R.id.manifestviewDescriptionTextView));
        assertEquals("Do you really trust and ready to install Hello?", text(d, R.id.manifestviewConfirmTextView));
        ImageView icon = d.findViewById(R.id.manifestviewImageView);
        assertEquals(8, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // Confirming unzips into filesDir/.apps/Hello and reports success in the popup. The app
        // grid then lists "Hello" once its asynchronous reload finishes.
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertTrue(new File(app().getFilesDir(), ".apps/Hello/Hello.js").exists());
        assertTrue(new File(app().getFilesDir(), ".apps/Hello/icon.png").exists());
        assertEquals("Hello installed successfully", popup());
        waitFor(() -> grid(p).getCount() == 1);
        assertEquals("Hello", grid(p).getItemAtPosition(0));
    }

    @Test
    public void sharedJpkCancelledIsNotInstalled() throws Exception {
        File file = jpk(app().getCacheDir(), "Hello.jpk");
        // ACTION_SEND with EXTRA_STREAM opens the same dialog. The negative button leaves nothing
        // under .apps and reports "Hello not Installed".
        start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Hello not Installed", popup());
        assertFalse(new File(app().getFilesDir(), ".apps/Hello").exists());
    }

    @Test
    public void badArchiveOrBlockedFolderFailsInstall() throws Exception {
        // A file that is not a zip shows no dialog at all, only the popup "Invalid app".
        File bad = new File(app().getCacheDir(), "bad.jpk");
        app().getCacheDir().mkdirs();
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not a zip".getBytes());
        }
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(bad)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Invalid app", popup());

        // A plain file where the app folder goes: offered as a re-install, and unzipping fails.
        File apps = new File(app().getFilesDir(), ".apps");
        apps.mkdirs();
        new FileOutputStream(new File(apps, "Hello")).close();
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(jpk(app().getCacheDir(), "Hello.jpk"))));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really trust and ready to re-install Hello?", text(d, R.id.manifestviewConfirmTextView));
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Unable to install Hello", popup());
    }

    @Test
    public void importButtonPicksJpkAndShowsInstallDialog() throws Exception {
        // The external folder holds a .jpk and a .txt. The chooser must list no entry ending in
        // notes.txt, and the loop finds the row for Hello.jpk.
        File external = new File(Globals.getExternalPath(app()));
        jpk(external, "Hello.jpk");
        new FileOutputStream(new File(external, "notes.txt")).close();
        Plugins p = start(new Intent());
        p.firstController.getRootView().findViewById(R.id.importButton).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select App (.jpk)", shadowOf(chooser).getTitle().toString());
        android.widget.ListAdapter items = chooser.getListView().getAdapter();
        int jpk = -1;
        for (int i = 0; i < items.getCount(); i++) {
            assertFalse(items.getItem(i).toString().endsWith("notes.txt"));
            if (items.getItem(i).toString().endsWith("Hello.jpk")) jpk = i;
        }
        // Picking that row goes straight to the "App Install" dialog for the archive.
        shadowOf(chooser).clickOnItem(jpk);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App Install", shadowOf(install).getTitle().toString());
        assertEquals("Hello App", text(install, R.id.manifestviewNameTextView));

        // With floatingbutton false, a new Plugins hides the import button.
        pref("floatingbutton", false);
        assertEquals(View.GONE, start(new Intent()).firstController.getRootView()
                .findViewById(R.id.importButton).getVisibility());
    }
}
