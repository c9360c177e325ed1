/*
 * Robolectric tests drive the project pane of the Plugins activity against real folders made under
 * the app's path, and check the intents it starts, the dialogs and popup menus it shows, and the
 * files it writes, moves or deletes. Each test builds projects with project() and starts the
 * activity with start(), which waits until the pane's adapter holds every listed entry. It then
 * acts through helpers that click grid items, menu items and dialog buttons, and each helper idles
 * the main looper so posted work runs before the assertions. waitFor polls so that work finishing
 * after a click is still seen, and the purchase flag a test sets is cleared after it.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

/** The projects pane (ProjectBrowser) of Plugins, on projects made in the app's folder. */
@RunWith(RobolectricTestRunner.class)
public class ProjectBrowserTest {
    /**
     * Root folder of the projects, read again before each test so the static helpers can use the
     * current test's application.
     */
    static File ROOT;

    @Before
    public void appFolder() {
        ROOT = new File(Globals.getAppPath(RuntimeEnvironment.getApplication()));
    }

    /**
     * Makes dir/name holding the main file name+ext and a Manifest.xml, then returns the main
     * file; project(ROOT, "Calc", ".js") gives ROOT/Calc/Calc.js and ROOT/Calc/Manifest.xml, the
     * two files later tests count, zip and read back.
     */
    static File project(File dir, String name, String ext) throws Exception {
        File folder = new File(dir, name);
        folder.mkdirs();
        // A one-line script, which the properties test reports as "Lines: 1".
        Utils.writeFile(new File(folder, name + ext), "print('" + name + "')\n");
        Utils.writeFile(new File(folder, "Manifest.xml"), "<App>\n<Name>" + name + "</Name>\n<Version>2.0</Version>\n</App>");
        return new File(folder, name + ext);
    }

    /**
     * setClass lets any intent, plain or with an action such as ACTION_CREATE_SHORTCUT, reach
     * Plugins.
     */
    static Plugins start(Intent intent) throws Exception {
        Plugins p = Robolectric.buildActivity(Plugins.class, intent.setClass(RuntimeEnvironment.getApplication(), Plugins.class)).setup().get();
        // Waiting only for entries is not enough: the adapter can lag behind, so its count must
        // also match the number of entries.
        waitFor(() -> p.secondController.entries != null && p.secondController.adapter.getCount() == p.secondController.entries.length);
        return p;
    }

    /**
     * Polls for up to five seconds; on timeout the last assertTrue fails the test instead of
     * letting it carry on with a stale view.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Idling before each check lets callbacks posted by background work reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for an exact, ordered list of labels, so shows(p) with no names waits for an empty
     * pane.
     */
    static void shows(Plugins p, String... names) throws InterruptedException {
        waitFor(() -> shown(p).equals(Arrays.asList(names)));
    }

    static List<String> shown(Plugins p) {
        List<String> list = new ArrayList<>();
        // Assumes each adapter item is a String label.
        for (int i = 0; i < p.secondController.adapter.getCount(); i++) list.add((String) p.secondController.adapter.getItem(i));
        return list;
    }

    static GridView grid(Plugins p) {
        return (GridView) p.secondPane.findViewById(R.id.project_grid);
    }

    /**
     * The click position is the label's index in the current adapter, so the name must be shown.
     */
    static void tap(Plugins p, String name) {
        grid(p).performItemClick(grid(p), shown(p).indexOf(name), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupMenu longPress(Plugins p, String name) {
        // Calls the long-click listener directly and returns the popup menu that listener opened.
        grid(p).getOnItemLongClickListener().onItemLongClick(grid(p), grid(p), shown(p).indexOf(name), 0);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    static void choose(PopupMenu menu, int id) {
        // Looks the item up by its id and calls the menu's click listener; the tests pass numeric
        // ids and assert the action each one leads to.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupMenu titleMenu(Plugins p) {
        p.secondPane.findViewById(R.id.tb_menu_icon).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Always the most recent alert dialog, so after a button opens another dialog this returns the
     * new one.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks the first list item whose text ends with the label, so the item text may carry
     * anything before it; fails with "no item" when none matches.
     */
    static void item(String label) {
        ListAdapter items = dialog().getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++)
            if (items.getItem(i).toString().endsWith(label)) {
                shadowOf(dialog()).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no item " + label);
    }

    static void button(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types into the latest dialog's prompt field and confirms with its positive button.
     */
    static void prompt(String text) {
        ((EditText) dialog().findViewById(R.id.prompt_input)).setText(text);
        button(AlertDialog.BUTTON_POSITIVE);
    }

    static Intent started(Plugins p) {
        // Consumes the next started intent; null when nothing was started.
        return shadowOf(p).getNextStartedActivity();
    }

    static String popup() {
        return Utils.popupText.getText().toString();
    }

    static void touch(View v, int action, float x) {
        // Down time and event time are the same; x is the only coordinate that varies, and y stays
        // at 300.
        long t = SystemClock.uptimeMillis();
        shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(t, t, action, x, 300, 0));
    }

    /**
     * Item 9 opens the properties dialog, whose positive button leads to the list of publish
     * choices.
     */
    static void publish(Plugins p, String choice) {
        choose(longPress(p, "Calc"), 9);
        button(AlertDialog.BUTTON_POSITIVE);
        item(choice);
    }

    @After
    public void unpurchase() {
        // Clears the purchase that the publish test sets, so later tests start unpaid.
        BillingProcessor.setPurchasedForTest("full_unlock_two", false);
    }

    @Test
    public void tapRunsTheProjectsMainFileByType() throws Exception {
        // One project per main-file type: .html, .js and .txt.
        File page = project(ROOT, "Page", ".html"), calc = project(ROOT, "Calc", ".js"), droid = project(ROOT, "Droid", ".txt");
        Plugins p = start(new Intent());
        // Labels come out in alphabetical order.
        shows(p, "Calc", "Droid", "Page");

        // The started activity depends on the main file's extension: .html goes to HTMLView, .js
        // to JSConsole and .txt to ScriptActivity, each with the main file's path in "path".
        tap(p, "Page");
        Intent run = started(p);
        assertEquals(HTMLView.class.getName(), run.getComponent().getClassName());
        assertEquals(page.getPath(), run.getStringExtra("path"));
        tap(p, "Calc");
        run = started(p);
        assertEquals(JSConsole.class.getName(), run.getComponent().getClassName());
        assertEquals(calc.getPath(), run.getStringExtra("path"));
        tap(p, "Droid");
        run = started(p);
        assertEquals("com.synolix.jascriptapp.ScriptActivity", run.getComponent().getClassName());
        assertEquals(droid.getPath(), run.getStringExtra("path"));
    }

    @Test
    public void tapUnderCreateShortcutReturnsAShortcut() throws Exception {
        File calc = project(ROOT, "Calc", ".js");
        // Under ACTION_CREATE_SHORTCUT a tap returns a result instead of running the project.
        Plugins p = start(new Intent(Intent.ACTION_CREATE_SHORTCUT));
        tap(p, "Calc");

        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        Intent result = shadowOf(p).getResultIntent();
        assertEquals("Calc", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut's inner intent names the script under "scriptPath", not "path".
        assertEquals(calc.getPath(), shortcut.getStringExtra("scriptPath"));
        assertTrue(p.isFinishing());
    }

    @Test
    public void groupFolderOpensAndBackLeavesIt() throws Exception {
        // A folder whose name starts with '#' is a group; "Plain" has no project files and
        // ".hidden" starts with a dot, and neither is listed.
        project(new File(ROOT, "#Games"), "Snake", ".js");
        project(ROOT, "Top", ".js");
        new File(ROOT, "Plain").mkdirs();
        new File(ROOT, ".hidden").mkdirs();
        Plugins p = start(new Intent());
        shows(p, "Games", "Top");
        // Group entries carry a drawable id in labels, while projects can carry an icon path (see
        // the icon test).
        assertEquals(R.drawable.folder, p.secondController.labels[0]);

        tap(p, "Games");
        shows(p, "Snake");
        // Back is routed by activePane, and 1 sends it to the project pane.
        p.activePane = 1;
        assertTrue(p.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        shows(p, "Games", "Top");
        // At the root there is nothing to go up to, so goUp reports false.
        assertFalse(p.secondController.goUp());
    }

    @Test
    public void longPressRunsAndEditsAProjectAndGroupsGetFewerItems() throws Exception {
        File calc = project(ROOT, "Calc", ".js");
        new File(ROOT, "#Box").mkdirs();
        Plugins p = start(new Intent());
        shows(p, "Box", "Calc");

        // A group's menu has 3 items and a project's menu has 11.
        assertEquals(3, longPress(p, "Box").getMenu().size());
        PopupMenu menu = longPress(p, "Calc");
        assertEquals(11, menu.getMenu().size());
        // Item 0 runs the project and item 1 opens its main file in Edit as a file URI.
        choose(menu, 0);
        assertEquals(JSConsole.class.getName(), started(p).getComponent().getClassName());
        choose(menu, 1);
        Intent edit = started(p);
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        assertEquals(Uri.fromFile(calc), edit.getData());
    }

    @Test
    public void renameProjectAndGroup() throws Exception {
        project(ROOT, "Calc", ".js");
        new File(ROOT, "#Box").mkdirs();
        Plugins p = start(new Intent());
        shows(p, "Box", "Calc");

        choose(longPress(p, "Calc"), 2);
        // Renaming a project renames both its folder and its main file.
        prompt("Maths");
        assertTrue(new File(ROOT, "Maths/Maths.js").exists());
        choose(longPress(p, "Box"), 2);
        // Dots and '#' are stripped from the new name, and the group keeps its '#' prefix on disk.
        prompt("Cr.ate#");
        shows(p, "Crate", "Maths");
        assertTrue(new File(ROOT, "#Crate").isDirectory());
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        project(ROOT, "Calc", ".js");
        Plugins p = start(new Intent());
        shows(p, "Calc");

        // Item 3 deletes only after confirmation; the negative button leaves the folder in place.
        choose(longPress(p, "Calc"), 3);
        assertEquals("Do you really want to delete Calc?", shadowOf(dialog()).getMessage().toString());
        button(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(ROOT, "Calc").exists());
        choose(longPress(p, "Calc"), 3);
        button(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(ROOT, "Calc").exists());
        assertEquals("Deleted successfully", popup());
        shows(p);
    }

    @Test
    public void moveAndCopyIntoAGroupFolder() throws Exception {
        project(ROOT, "Calc", ".js");
        project(ROOT, "Page", ".html");
        new File(ROOT, "#Box").mkdirs();
        Plugins p = start(new Intent());
        shows(p, "Box", "Calc", "Page");

        // Item 10 copies: after this sequence the project exists both inside #Box and at the root.
        choose(longPress(p, "Calc"), 10);
        item("Box");
        button(AlertDialog.BUTTON_NEUTRAL);
        item("Box");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(ROOT, "#Box/Calc/Calc.js").exists());
        assertTrue(new File(ROOT, "Calc/Calc.js").exists());
        // A second copy into the same group clashes and only shows a message.
        choose(longPress(p, "Calc"), 10);
        item("Box");
        button(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Another project/directory with similar name exists", popup());

        // Item 4 moves: Page ends up in #Box and drops out of the root list.
        choose(longPress(p, "Page"), 4);
        item("Box");
        button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(new File(ROOT, "#Box/Page/Page.html").exists());
        shows(p, "Box", "Calc");
    }

    @Test
    public void exploreFilesOpensFilesAndGoesUpNoFurtherThanTheProject() throws Exception {
        File calc = project(ROOT, "Calc", ".js");
        new File(ROOT, "Calc/lib").mkdir();
        Plugins p = start(new Intent());
        shows(p, "Calc");

        // Item 5 opens a file explorer titled with the folder being shown.
        choose(longPress(p, "Calc"), 5);
        assertEquals("Calc", shadowOf(dialog()).getTitle().toString());
        item("lib");
        assertEquals("lib", shadowOf(dialog()).getTitle().toString());
        // The positive button goes up one folder.
        button(AlertDialog.BUTTON_POSITIVE);
        AlertDialog top = dialog();
        assertEquals("Calc", shadowOf(top).getTitle().toString());
        button(AlertDialog.BUTTON_POSITIVE);
        // At the project folder going up opens no new dialog, so the explorer never leaves the
        // project.
        assertSame(top, dialog());

        choose(longPress(p, "Calc"), 5);
        // Picking a file opens it in Edit.
        item("Calc.js");
        Intent open = started(p);
        assertEquals(Edit.class.getName(), open.getComponent().getClassName());
        assertEquals(Uri.fromFile(calc), open.getData());
    }

    @Test
    public void exploreFilesMakesFilesAndFoldersAndRefreshes() throws Exception {
        project(ROOT, "Calc", ".js");
        Plugins p = start(new Intent());
        shows(p, "Calc");

        choose(longPress(p, "Calc"), 5);
        // The negative button offers to make a new File or Folder.
        button(AlertDialog.BUTTON_NEGATIVE);
        item("File");
        // "notes" becomes notes.txt, while a folder name gets no extension.
        prompt("notes");
        assertTrue(new File(ROOT, "Calc/notes.txt").isFile());
        item("notes.txt");
        assertEquals(Edit.class.getName(), started(p).getComponent().getClassName());

        choose(longPress(p, "Calc"), 5);
        button(AlertDialog.BUTTON_NEGATIVE);
        item("Folder");
        prompt("img");
        assertTrue(new File(ROOT, "Calc/img").isDirectory());
        new File(ROOT, "Calc/later.js").createNewFile();
        // The neutral button rereads the folder, so a file made outside the app appears; item()
        // fails if it does not.
        button(AlertDialog.BUTTON_NEUTRAL);
        item("later.js");
    }

    @Test
    public void importIconImageAndFile() throws Exception {
        project(ROOT, "Calc", ".js");
        File ext = new File(Globals.getExternalPath(RuntimeEnvironment.getApplication()));
        try (FileOutputStream out = new FileOutputStream(new File(ext, "pic.png"))) {
            // An 8x8 PNG, well under the icon size limit.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 40 KB, over the 30KB icon limit.
        Utils.writeFile(new File(ext, "big.png"), new byte[40 * 1024]);
        Utils.writeFile(new File(ext, "photo.jpg"), new byte[10]);
        Utils.writeFile(new File(ext, "data.csv"), "1,2");
        Plugins p = start(new Intent());
        shows(p, "Calc");

        // Items 6, 7 and 8 import an icon, an image and a file from the external path.
        choose(longPress(p, "Calc"), 6);
        item("big.png");
        assertEquals("Error setting icon: only png image allowed with size not exceeding 30KB", popup());
        choose(longPress(p, "Calc"), 6);
        item("pic.png");
        String icon = new File(ROOT, "Calc/icon.png").getPath();
        // The icon is copied to Calc/icon.png and its path replaces the label; waitFor is needed
        // because the update is not immediate.
        waitFor(() -> icon.equals(p.secondController.labels[0]));

        choose(longPress(p, "Calc"), 7);
        item("photo.jpg");
        choose(longPress(p, "Calc"), 8);
        item("data.csv");
        assertTrue(new File(ROOT, "Calc/photo.jpg").exists());
        assertTrue(new File(ROOT, "Calc/data.csv").exists());
    }

    @Test
    public void propertiesShowTheManifestAndFolder() throws Exception {
        project(ROOT, "Calc", ".js");
        Plugins p = start(new Intent());
        shows(p, "Calc");

        choose(longPress(p, "Calc"), 9);
        String details = shadowOf(dialog()).getMessage().toString();
        // Name and version come from the manifest and the type from the .js main file.
        assertTrue(details, details.startsWith("Name: Calc\n\nVersion: 2.0\n\nType: JS Console App\n\n"));
        assertTrue(details, details.contains("Lines: 1\n\n"));
        // File count 2 is the main file and the manifest.
        assertTrue(details, details.contains("File count: 2\n\n"));
    }

    @Test
    public void publishMakesAJpkAndThePremiumOptionStaysBehindBilling() throws Exception {
        project(ROOT, "Calc", ".js");
        Plugins p = start(new Intent());
        shows(p, "Calc");
        // Publishing writes <name>.jpk into the apps storage folder.
        File jpk = new File(Globals.getAppsStoragePath(p), "Calc.jpk");

        publish(p, "Publish (.jpk)");
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(jpk)) {
            zip.stream().forEach(e -> names.add(e.getName()));
        }
        // Zip entry order is not fixed, so the names are sorted before comparing.
        names.sort(null);
        assertEquals(Arrays.asList("Calc/", "Calc/Calc.js", "Calc/Manifest.xml"), names);

        jpk.delete();
        // Without the "full_unlock_two" purchase, install is gated behind an Unlock Premium
        // dialog; pressing its positive button buys nothing here, and no .jpk is written.
        publish(p, "Publish and Install");
        assertEquals("Unlock Premium", shadowOf(dialog()).getTitle().toString());
        button(AlertDialog.BUTTON_POSITIVE);
        assertFalse(p.resultHandler.isFullUnlockTwo());
        assertFalse(jpk.exists());

        BillingProcessor.setPurchasedForTest("full_unlock_two", true);
        // With the purchase set, the package is written and the install dialog follows.
        publish(p, "Publish and Install");
        assertTrue(jpk.exists());
        assertEquals("App Install", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void titleMenuMakesAProjectThatOpensInTheEditor() throws Exception {
        project(ROOT, "Calc", ".js");
        Plugins p = start(new Intent());
        shows(p, "Calc");

        PopupMenu menu = titleMenu(p);
        // The title menu has 2 items, and item 0 makes something new.
        assertEquals(2, menu.getMenu().size());
        choose(menu, 0);
        // A new HTML project gets Site/Site.html and a manifest naming it, and opens in Edit.
        item("HTML");
        prompt("Site");
        File site = new File(ROOT, "Site/Site.html");
        assertTrue(site.exists());
        assertTrue(Utils.readFile(new File(ROOT, "Site/Manifest.xml")).contains("<Name>Site</Name>"));
        Intent edit = started(p);
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        assertEquals(Uri.fromFile(site), edit.getData());
        shows(p, "Calc", "Site");

        choose(titleMenu(p), 0);
        item("JS Console");
        prompt("Calc");
        // A name that is already used is refused with a message, and the name prompt can still
        // take a second name.
        assertEquals("Another project with similar name exists", popup());
        prompt("Calc2");
        assertTrue(new File(ROOT, "Calc2/Calc2.js").exists());
    }

    @Test
    public void titleMenuMakesAGroupFolderAndAClashAsksForTheGroupAgain() throws Exception {
        Plugins p = start(new Intent());
        choose(titleMenu(p), 0);
        item("Folder");
        // "My.Box" is shown as "MyBox", stored on disk as a '#' folder.
        prompt("My.Box");
        shows(p, "MyBox");

        choose(titleMenu(p), 0);
        item("Folder");
        prompt("MyBox");
        // A clashing group name keeps a prompt showing and asks for the name again.
        assertTrue(dialog().isShowing());
        prompt("Other");
        assertTrue(new File(ROOT, "#Other").isDirectory());
        shows(p, "MyBox", "Other");
    }

    @Test
    public void searchPlainAndRecursiveThenClear() throws Exception {
        project(ROOT, "Alpha", ".js");
        project(ROOT, "Beta", ".js");
        File nested = project(new File(ROOT, "#G"), "AlphaTwo", ".js");
        Plugins p = start(new Intent());
        // Groups are listed before projects.
        shows(p, "G", "Alpha", "Beta");

        choose(titleMenu(p), 1);
        item("Search");
        // Plain search only looks in the current folder and ignores case, since "alp" matches
        // Alpha.
        prompt("alp");
        shows(p, "Alpha");
        choose(titleMenu(p), 1);
        item("Recursive Search");
        // Recursive search also finds AlphaTwo inside #G, and tapping it runs the nested path.
        prompt("alp");
        shows(p, "Alpha", "AlphaTwo");
        tap(p, "AlphaTwo");
        assertEquals(nested.getPath(), started(p).getStringExtra("path"));

        PopupMenu menu = titleMenu(p);
        // While a search is shown, the title menu has 3 items, and id 3 clears the search.
        assertEquals(3, menu.getMenu().size());
        choose(menu, 3);
        shows(p, "G", "Alpha", "Beta");
    }

    @Test
    public void headerToggleRefreshAndClose() throws Exception {
        Plugins p = start(new Intent());
        View panel = p.secondPane.findViewById(R.id.project_panel);
        View title = (View) p.secondPane.findViewById(R.id.tb_txtTitle).getParent().getParent();
        // Clicking the title's grandparent toggles the project panel.
        title.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        title.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        project(ROOT, "Late", ".js");
        // project_button rereads the folder, so a project made after start appears.
        p.secondPane.findViewById(R.id.project_button).performClick();
        shows(p, "Late");

        // The title icon closes the activity.
        p.secondPane.findViewById(R.id.tb_imgIcon).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void quickSwipesSetTheShownPaneAndSwallowTheTap() throws Exception {
        project(ROOT, "Calc", ".js");
        Plugins p = start(new Intent());
        shows(p, "Calc");

        // A 200-pixel move to the left makes pane 2 active, and the same move to the right makes
        // pane 0 active.
        touch(grid(p), MotionEvent.ACTION_DOWN, 300);
        touch(grid(p), MotionEvent.ACTION_UP, 100);
        assertEquals(2, p.activePane);
        touch(grid(p), MotionEvent.ACTION_DOWN, 100);
        touch(grid(p), MotionEvent.ACTION_UP, 300);
        assertEquals(0, p.activePane);
        tap(p, "Calc");
        // The tap that follows the swipes starts nothing.
        assertNull(started(p));
    }
}
