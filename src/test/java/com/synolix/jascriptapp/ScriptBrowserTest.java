/*
 * Drives the ScriptBrowser pane inside a Plugins activity that PluginsTest.start opens over a
 * fixture scripts folder. The folder holds the lib folder, three scripts (.txt, .js, .html), and
 * two files that must stay out of the listing: a .md file and a hidden .txt file. The browser is
 * read by reflection from Plugins' private thirdController field. Its itemNames array is compared
 * by polling, because listing runs in the background and posts its grid update to the main looper.
 * Helpers simulate taps, long-press menu picks, list-dialog picks and prompt answers, and the
 * intents that get started show where each action leads.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Arrays;

/** The scripts pane of Plugins: <appPath>/.scripts listed, searched, opened, and its files managed. */
@RunWith(RobolectricTestRunner.class)
public class ScriptBrowserTest {
    /**
     * This is the app's scripts folder, where the pane is rooted when it opens.
     */
    private File root;
    private Plugins plugins;
    private ScriptBrowser browser;

    private File write(String name, String text) throws Exception {
        // Parent folders are created first, so nested names can be written too.
        File f = new File(root, name);
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // The fixture files are written before the pane opens, so its first listing already
        // includes them.
        root = new File(Globals.getScriptsPath(PluginsTest.app()));
        new File(root, "lib").mkdirs();
        // This content is longer than the other two scripts, so a sort by size puts a.txt last.
        // Its "finish" text is also what the content search finds.
        write("a.txt", "ctx.finish(); // the largest script of the three");
        write("b.js", "console.log('needle');");
        write("c.html", "<p>hi</p>");
        // Neither this file nor the hidden one below may be listed: one has an extension the pane
        // does not show, and the other is hidden.
        write("notes.md", "not listed");
        write(".hidden.txt", "not listed");
        open(new Intent());
    }

    @After
    public void tearDown() {
        // A popup left open would carry into the next test, so it is removed here.
        Utils.removePopup();
        // The purchase flag persists across tests, so the paid state set by one test is revoked
        // after each.
        BillingProcessor.setPurchasedForTest("full_unlock", false);
    }

    private void open(Intent intent) throws Exception {
        plugins = PluginsTest.start(intent);
        // The pane is held in a private field, so reflection is the only way to reach it.
        Field f = Plugins.class.getDeclaredField("thirdController");
        f.setAccessible(true);
        browser = (ScriptBrowser) f.get(plugins);
        settle();
    }

    /** Waits for the background listing and its posted grid update. */
    private void settle() throws InterruptedException {
        // The sleep gives the background listing thread time to finish. idle() then runs the grid
        // update it posted to the main looper.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the background listing to show exactly these entries. */
    private void expectList(String... names) throws InterruptedException {
        // The order must match exactly as well as the names, so expectList checks sorting as well
        // as filtering.
        PluginsTest.waitFor(() -> Arrays.equals(names, browser.itemNames));
    }

    private GridView grid() {
        return (GridView) browser.getRootView().findViewById(R.id.browser_list_view);
    }

    private void tap(String name) throws InterruptedException {
        // The position comes from itemNames, so the entry has to be listed already; a missing name
        // would give -1.
        grid().performItemClick(null, Arrays.asList(browser.itemNames).indexOf(name), 0);
        settle();
    }

    /** Long-presses an entry and picks a menu item by id. */
    private void menu(String name, int id) throws InterruptedException {
        int position = Arrays.asList(browser.itemNames).indexOf(name);
        // The long-click listener is called directly with a null view, which opens the pane's
        // popup menu.
        grid().getOnItemLongClickListener().onItemLongClick(grid(), null, position, 0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = popup.getMenu();
        // The menu's click listener gets the item with the given id, just as if the user had
        // picked it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(items.findItem(id));
        settle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void pickItem(int index) {
        shadowOf(dialog()).clickOnItem(index);
        // The main looper is idled so that whatever the pick posts has run before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest prompt and presses its positive button. */
    private void answer(String text) throws InterruptedException {
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.prompt_input)).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private Intent started() {
        // Each call takes the next started intent off the queue, so it is read right after the
        // action that starts it.
        return shadowOf(plugins).getNextStartedActivity();
    }

    @Test
    public void listsFoldersThenScriptsSortedAndSearchesNamesAndPaidContent() throws Exception {
        // Folders come first, then names in alphabetical order, with only .txt, .js and .html
        // files listed.
        expectList("lib", "a.txt", "b.js", "c.html");

        // Menu id 5 opens the sort choices. Picking index 2 stores 2 as sort_type in RuntimePrefs.
        browser.handleMenuItem(popupItem(5));
        pickItem(2);
        settle();
        assertEquals(2, plugins.getSharedPreferences("RuntimePrefs", 0).getInt("sort_type", -1));
        // Sort type 2 orders files by size, smallest first. c.html (9 bytes) comes before b.js (22
        // bytes), then the longer a.txt, while lib stays in front.
        expectList("lib", "c.html", "b.js", "a.txt");

        browser.showSearchDialog(false);
        // Searching names for "b" keeps b.js and also keeps the folder.
        answer("b");
        expectList("lib", "b.js");

        browser.handleMenuItem(popupItem(2));
        // Content search (id 2) is refused with a premium message until the purchase flag is set.
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("premium"));

        BillingProcessor.setPurchasedForTest("full_unlock", true);
        browser.handleMenuItem(popupItem(2));
        // Only a.txt contains "finish", so the content search keeps it alongside the folder.
        answer("finish");
        expectList("lib", "a.txt");
    }

    /** An item of the pane's own title menu, by id. */
    private android.view.MenuItem popupItem(int id) {
        // A throwaway popup menu provides a real MenuItem with the given id to pass to
        // handleMenuItem.
        PopupMenu popup = new PopupMenu(plugins, grid());
        return popup.getMenu().add(0, id, 0, "");
    }

    @Test
    public void tapEntersFoldersAndOpensEachTypeInItsViewer() throws Exception {
        tap("lib");
        // lib is empty, so the listing inside it has no entries.
        expectList();
        // goUp succeeds once to climb back from lib, then fails at the root.
        assertTrue(browser.goUp());
        settle();
        assertFalse(browser.goUp());

        tap("b.js");
        Intent js = started();
        // Each file type opens in its own viewer: .js in JSConsole with a "path" extra, .html in
        // HTMLView and .txt in ScriptActivity.
        assertEquals(JSConsole.class.getName(), js.getComponent().getClassName());
        assertEquals(new File(root, "b.js").getPath(), js.getStringExtra("path"));
        tap("c.html");
        assertEquals(HTMLView.class.getName(), started().getComponent().getClassName());
        tap("a.txt");
        assertEquals(ScriptActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void shortcutRequestReturnsTheScriptUnderItsName() throws Exception {
        // Opening the pane for ACTION_CREATE_SHORTCUT turns a tap into a result instead of
        // starting an activity.
        open(new Intent(Intent.ACTION_CREATE_SHORTCUT));
        tap("b.js");
        Intent result = shadowOf(plugins).getResultIntent();
        // The shortcut's name is the file name with its extension dropped.
        assertEquals("b", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut intent carries the script's path in the "scriptPath" extra.
        assertEquals(new File(root, "b.js").getPath(), shortcut.getStringExtra("scriptPath"));
    }

    @Test
    public void longPressMenuEditsRenamesCopiesMovesAndDeletes() throws Exception {
        // Menu id 1 opens the file in Edit with ACTION_VIEW and the file as data.
        menu("b.js", 1);
        Intent edit = started();
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, edit.getAction());
        assertEquals(new File(root, "b.js").getPath(), edit.getData().getPath());

        menu("b.js", 2);
        answer("renamed");
        // Renaming keeps the original extension, so "renamed" becomes renamed.js.
        assertTrue(new File(root, "renamed.js").exists());

        // Menu id 7 asks for a destination, and index 0 picks lib. The negative button then
        // copies, so a.txt stays in the root as well.
        menu("a.txt", 7);
        pickItem(0);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(new File(root, "lib/a.txt").exists());
        assertTrue(new File(root, "a.txt").exists());

        menu("c.html", 7);
        pickItem(0);
        // The positive button moves instead, so c.html leaves the root.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(new File(root, "lib/c.html").exists());
        assertFalse(new File(root, "c.html").exists());

        menu("a.txt", 3);
        // Menu id 3 deletes after a confirmation, and the negative button cancels it.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(new File(root, "a.txt").exists());
        menu("a.txt", 3);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(root, "a.txt").exists());

        // Deleting the folder also removes the copied a.txt and the moved c.html inside it.
        menu("lib", 3);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(new File(root, "lib").exists());
        // Only renamed.js is left: a.txt was deleted, and c.html went along with lib.
        expectList("renamed.js");
    }

    @Test
    public void addButtonCreatesScriptsOpenedInTheEditorAndFolders() throws Exception {
        browser.getRootView().findViewById(R.id.action_button).performClick();
        // Index 1 of the add choices creates an .html script, which then opens in the editor.
        pickItem(1);
        answer("page");
        assertTrue(new File(root, "page.html").exists());
        assertEquals(new File(root, "page.html").getPath(), started().getData().getPath());

        browser.showAddDialog();
        pickItem(1);
        answer("page");
        // page.html already exists, so the prompt stays open instead of overwriting it.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

        browser.showAddDialog();
        // Index 3 creates a folder.
        pickItem(3);
        answer("tools");
        assertTrue(new File(root, "tools").isDirectory());
        // Folders are listed first and in alphabetical order, so tools follows lib at index 1.
        PluginsTest.waitFor(() -> "tools".equals(browser.itemNames[1]));
    }
}
