/*
 * Robolectric tests of the app grid on the Plugins screen. Each test lays out app folders under
 * .apps, starts Plugins and waits until the grid shows the expected count. It then drives taps,
 * long-press menus, the title-bar menu and dialogs, and reads the started intents, results and
 * dialogs back from the shadows. Items are looked up by label, so positions follow whatever sort
 * the preferences select.
 */
package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.PluginsTest.app;
import static com.synolix.jascriptapp.PluginsTest.click;
import static com.synolix.jascriptapp.PluginsTest.grid;
import static com.synolix.jascriptapp.PluginsTest.popup;
import static com.synolix.jascriptapp.PluginsTest.pref;
import static com.synolix.jascriptapp.PluginsTest.start;
import static com.synolix.jascriptapp.PluginsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;

/** The app grid of the Plugins screen (AppGridManager). */
@RunWith(RobolectricTestRunner.class)
public class AppGridManagerTest {
    /**
     * Root of the installed apps. An app is a subfolder holding a main file named after the
     * folder.
     */
    private final File apps = new File(app().getFilesDir(), ".apps");

    /**
     * Creates the folder and a one-character main file named after it with the given extension,
     * and returns that file.
     */
    private File makeApp(String name, String ext) throws Exception {
        File dir = new File(apps, name);
        dir.mkdirs();
        File main = new File(dir, name + ext);
        Utils.writeFile(main, "x");
        return main;
    }

    /** Alpha (.txt with icon.png and Manifest.xml), Beta (.js), Gamma (.html), plus folders that are not apps. */
    private Plugins startWithApps() throws Exception {
        makeApp("alpha", ".txt");
        Utils.writeFile(new File(apps, "alpha/icon.png"), "png");
        Utils.writeFile(new File(apps, "alpha/Manifest.xml"), PluginsTest.MANIFEST);
        makeApp("Beta", ".js");
        makeApp("Gamma", ".html");
        // Six folders are made but three apps are expected: the dot-prefixed folder and the one
        // holding only readme.md must stay out of the grid.
        makeApp(".hidden", ".txt");
        new File(apps, "NoMain").mkdirs();
        Utils.writeFile(new File(apps, "NoMain/readme.md"), "");
        return started(3);
    }

    /**
     * Starts a fresh Plugins with a plain intent and returns once the grid holds count items, so
     * later lookups see the loaded list.
     */
    private Plugins started(int count) throws Exception {
        Plugins p = start(new Intent());
        waitFor(() -> grid(p).getCount() == count);
        return p;
    }

    /**
     * Labels in display order. tap and longPress turn a label into its current position through
     * this array.
     */
    private static String[] names(Plugins p) {
        GridView g = grid(p);
        String[] n = new String[g.getCount()];
        for (int i = 0; i < n.length; i++) n[i] = (String) g.getItemAtPosition(i);
        return n;
    }

    private static void tap(Plugins p, String name) {
        GridView g = grid(p);
        int pos = Arrays.asList(names(p)).indexOf(name);
        g.performItemClick(null, pos, 0);
    }

    private static PopupMenu longPress(Plugins p, String name) {
        GridView g = grid(p);
        int pos = Arrays.asList(names(p)).indexOf(name);
        // Calls the long-click listener directly and returns the popup it showed.
        g.getOnItemLongClickListener().onItemLongClick(g, g, pos, 0);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Fires the click listener for the item with this id. It then idles the main looper so that
     * posted dialogs and reloads happen before the checks.
     */
    private static void choose(PopupMenu menu, int id) {
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupMenu titleMenu(Plugins p) {
        p.firstController.getRootView().findViewById(R.id.titleBarContainer)
                .findViewById(R.id.tb_menu_icon).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void listsAppsSortedWithTheirIcons() throws Exception {
        Plugins p = startWithApps();
        // The default name order ignores case: alpha comes before Beta, although 'B' sorts before
        // 'a' by character code.
        assertEquals(Arrays.asList("alpha", "Beta", "Gamma"), Arrays.asList(names(p)));
        // icons holds a file path for an app with its own icon.png. Otherwise it holds a drawable
        // id chosen by the main file's extension.
        assertEquals(new File(apps, "alpha/icon.png").getPath(), p.firstController.icons[0]);
        assertEquals(R.drawable.page_lightning, p.firstController.icons[1]);
        assertEquals(R.drawable.page_globe, p.firstController.icons[2]);

        // sort_way 1 reverses the order. Each started call opens a new screen, which picks up the
        // changed preference.
        pref("sort_way", "1");
        assertEquals(Arrays.asList("Gamma", "Beta", "alpha"), Arrays.asList(names(started(3))));
        pref("sort_way", "0");
        pref("sort_type", "1");
        // With sort_type 1 the folders are ordered oldest first by last-modified time: Beta at
        // 1,000,000 ms, Gamma at 2,000,000 and alpha at 3,000,000.
        new File(apps, "Beta").setLastModified(1_000_000L);
        new File(apps, "Gamma").setLastModified(2_000_000L);
        new File(apps, "alpha").setLastModified(3_000_000L);
        assertEquals(Arrays.asList("Beta", "Gamma", "alpha"), Arrays.asList(names(started(3))));
    }

    @Test
    public void searchesAndClearsSearchFromTheTitleMenu() throws Exception {
        Plugins p = startWithApps();
        PopupMenu menu = titleMenu(p);
        // Three items before a search. A fourth item, id 2, appears once a filter is active, and
        // choosing it restores all three apps.
        assertEquals(3, menu.getMenu().size());
        choose(menu, 1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) prompt.findViewById(R.id.prompt_input)).setText("ta");
        // The filter "ta" occurs only in Beta, so the grid shrinks to one item.
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> grid(p).getCount() == 1);
        assertEquals("Beta", names(p)[0]);

        menu = titleMenu(p);
        assertEquals(4, menu.getMenu().size());
        choose(menu, 2);
        waitFor(() -> grid(p).getCount() == 3);
    }

    @Test
    public void tapOpensByType() throws Exception {
        Plugins p = startWithApps();
        tap(p, "Gamma");
        // Each tap queues one started activity, and getNextStartedActivity takes them in order. So
        // every check reads the intent of the tap just before it.
        Intent html = shadowOf(p).getNextStartedActivity();
        assertEquals("com.synolix.jascriptapp.HTMLView", html.getComponent().getClassName());
        assertEquals(new File(apps, "Gamma/Gamma.html").getPath(), html.getStringExtra("path"));
        assertEquals("Plugins", html.getStringExtra("source"));
        tap(p, "Beta");
        Intent js = shadowOf(p).getNextStartedActivity();
        assertEquals("com.synolix.jascriptapp.JSConsole", js.getComponent().getClassName());
        assertEquals(new File(apps, "Beta/Beta.js").getPath(), js.getStringExtra("path"));
        tap(p, "alpha");
        Intent script = shadowOf(p).getNextStartedActivity();
        assertEquals("com.synolix.jascriptapp.ScriptActivity", script.getComponent().getClassName());
        assertEquals(new File(apps, "alpha/alpha.txt").getPath(), script.getStringExtra("path"));
    }

    @Test
    public void shortcutIsReturnedAndRunsTheApp() throws Exception {
        makeApp("Beta", ".js");
        // ACTION_CREATE_SHORTCUT turns a tap into a returned shortcut result and finishes the
        // screen.
        Plugins p = start(new Intent(Intent.ACTION_CREATE_SHORTCUT));
        waitFor(() -> grid(p).getCount() == 1);
        tap(p, "Beta");
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        Intent result = shadowOf(p).getResultIntent();
        assertEquals("Beta", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(new File(apps, "Beta/Beta.js").getPath(), shortcut.getStringExtra("scriptPath"));
        assertTrue(p.isFinishing());

        // The shortcut intent carries scriptPath and opens ScriptActivity, even for this .js app
        // that a tap sends to JSConsole. Plugins then finishes at once.
        Plugins run = start(new Intent(shortcut));
        Intent script = shadowOf(run).getNextStartedActivity();
        assertEquals("com.synolix.jascriptapp.ScriptActivity", script.getComponent().getClassName());
        assertEquals(new File(apps, "Beta/Beta.js").getPath(), script.getStringExtra("path"));
        assertTrue(run.isFinishing());
    }

    @Test
    public void longPressRunsAndShowsDetails() throws Exception {
        Plugins p = startWithApps();
        PopupMenu menu = longPress(p, "alpha");
        // choose takes menu item ids: 2 shows details and 0 runs the app.
        assertEquals(3, menu.getMenu().size());
        choose(menu, 2);
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App details", shadowOf(details).getTitle().toString());
        String text = shadowOf(details).getMessage().toString();
        assertTrue(text, text.startsWith("Name: Hello App\n\nVersion: 1.2\n\nAuthor: Ann\n\nType: Android App\n\n"));
        // A file count of 3 covers alpha.txt, icon.png and Manifest.xml. The other fields come
        // from the manifest written by startWithApps.
        assertTrue(text, text.contains("File count: 3\n\n"));
        assertTrue(text, text.endsWith("Description: Says hi"));

        choose(longPress(p, "alpha"), 0);
        Intent run = shadowOf(p).getNextStartedActivity();
        assertEquals(new File(apps, "alpha/alpha.txt").getPath(), run.getStringExtra("path"));
    }

    @Test
    public void uninstallAsksFirst() throws Exception {
        Plugins p = startWithApps();
        choose(longPress(p, "Beta"), 3);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to uninstall Beta?", shadowOf(confirm).getMessage().toString());
        // Cancelling only dismisses the dialog. Confirming deletes the folder, shows the
        // Uninstalled popup and reloads to two apps.
        click(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(confirm.isShowing());
        assertTrue(new File(apps, "Beta").exists());

        choose(longPress(p, "Beta"), 3);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(apps, "Beta").exists());
        assertEquals("Uninstalled", popup());
        waitFor(() -> grid(p).getCount() == 2);
    }

    @Test
    public void titleMenuAddsAndRefreshes() throws Exception {
        Plugins p = startWithApps();
        // Item 0 opens the .jpk picker. A folder added on disk shows up only after item 3
        // refreshes the grid.
        choose(titleMenu(p), 0);
        assertEquals("Select App (.jpk)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        makeApp("Delta", ".txt");
        choose(titleMenu(p), 3);
        waitFor(() -> grid(p).getCount() == 4);
    }

    @Test
    public void headerTogglesAndIconCloses() throws Exception {
        Plugins p = start(new Intent());
        View top = p.firstController.getRootView().findViewById(R.id.topLayout);
        View bar = p.firstController.getRootView().findViewById(R.id.titleBarContainer);
        // The title bar's first child toggles topLayout between GONE and VISIBLE on each click,
        // and the icon finishes the activity.
        View container = ((android.view.ViewGroup) bar).getChildAt(0);
        container.performClick();
        assertEquals(View.GONE, top.getVisibility());
        container.performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        bar.findViewById(R.id.tb_imgIcon).performClick();
        assertTrue(p.isFinishing());
    }
}
