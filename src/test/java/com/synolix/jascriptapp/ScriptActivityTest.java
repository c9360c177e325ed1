/*
 * Runs the script-hosting activities through Robolectric lifecycles and checks what their scripts
 * see and do. Each test writes a script file with the static ScriptTesting helpers and starts a
 * host activity in one of several ways: with a path extra, a data Uri, a home intent, a prefspath
 * extra or no input at all. It then reads back the title the script set, the captured print
 * output, the latest toast or the posted notification. The LIFECYCLE script records the order of
 * its callbacks, so a single printed line proves that preCreate, create and resume ran in
 * sequence.
 */
package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.ScriptTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScriptActivityTest {
    /**
     * Each callback appends its own name to calls, so onResume prints "resumed
     * preCreate,create,resume" only if the host called the three callbacks in that order. onCreate
     * sets the title to the class name of ctx, which lets the test show that ctx is the activity
     * instance itself.
     */
    private static final String LIFECYCLE = "var calls = [];\n"
            + "function onPreCreate(b) { calls.push('preCreate'); }\n"
            + "function onCreate(b) { calls.push('create'); ctx.setTitle(ctx.getClass().getSimpleName()); }\n"
            + "function onResume() { calls.push('resume'); print('resumed ' + calls.join()); }\n"
            + "function onDestroy() { print('destroyed'); }\n";

    @After
    public void tearDown() {
        // The ScriptTesting helpers are static and shared by every test, so reset() runs after
        // each test whether it passed or failed.
        reset();
    }

    // As the app grid and the scripts pane start a script app: component plus a "path" extra.
    @Test
    public void pathExtraRunsScriptAppWithCtxAndCallbacks() throws Exception {
        File app = script("apps/Hello/Hello.txt", LIFECYCLE);
        // The intent names the component explicitly and carries the script file in the "path"
        // extra.
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ScriptActivity.class)).putExtra("path", app.getPath());
        // Print capture has to start before setup(), because the script prints from onResume, and
        // setup() drives that callback.
        capturePrint();
        // setup() takes the activity through create, start and resume, so all three script
        // callbacks have run when it returns.
        ActivityController<ScriptActivity> controller = Robolectric.buildActivity(ScriptActivity.class, intent).setup();

        // A title of "ScriptActivity" shows that ctx.getClass() resolved to the host activity.
        assertEquals("ScriptActivity", controller.get().getTitle().toString());
        // printed() is also passed as the failure message, so a failing run shows what the script
        // actually printed.
        assertTrue(printed(), printed().contains("resumed preCreate,create,resume"));
        // onDestroy only reaches the script once the controller walks the activity through pause,
        // stop and destroy.
        controller.pause().stop().destroy();
        assertTrue(printed().contains("destroyed"));
    }

    @Test
    public void nothingToRunFinishes() {
        // An empty Intent has no path extra and no data, so there is nothing to run and the host
        // must already be finishing after setup.
        ScriptActivity activity = Robolectric.buildActivity(ScriptActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    // A script file opened by Uri; ScriptActivity1 reports errors through ActivityListener (id 6337).
    @Test
    public void dataUriRunsInScriptActivity1AndErrorsAreReported() throws Exception {
        // The script sets the title first and then calls the undefined missing(), so the title
        // survives while the ReferenceError is reported separately.
        File file = script("second.txt", "function onCreate(b) { ctx.setTitle('second'); missing(); }\n");
        // An ACTION_VIEW intent whose data is a file Uri is the second way to hand a script to a
        // host.
        ScriptActivity1 activity = Robolectric.buildActivity(ScriptActivity1.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        assertEquals("second", activity.getTitle().toString());
        // The toast carries the interpreter's message, which quotes the undefined name.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"missing\" is not defined"));
        Notification note = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6337);
        assertEquals("ReferenceError", shadowOf(note).getContentTitle().toString());
    }

    // The launcher script: JASLauncher.txt from the installed apps, else the host says so and ends.
    @Test
    public void launcherHostRunsJasLauncherOrFinishes() throws Exception {
        // No JASLauncher.txt exists yet, so the launcher host finishes and toasts the exact
        // guidance text checked below.
        ScriptActivity3 none = Robolectric.buildActivity(ScriptActivity3.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("Ensure you have a launcher app, project or script with filename 'JASLauncher.txt'",
                ShadowToast.getTextOfLatestToast());

        // The launcher sits in its own folder under .apps, and the script writes ctx.getAppPath()
        // into the title.
        File launcher = script(".apps/JASLauncher/JASLauncher.txt", "function onCreate(b) { ctx.setTitle('home from ' + ctx.getAppPath()); }\n");
        ScriptActivity3 home = Robolectric.buildActivity(ScriptActivity3.class).setup().get();
        assertFalse(home.isFinishing());
        // getAppPath() yields the folder that holds the launcher script, which is the parent of
        // the file and not the file itself.
        assertEquals("home from " + launcher.getParent(), home.getTitle().toString());
    }

    // Registered as a home screen: the system's home intent reaches it, and it runs the scripts folder's JASLauncher.txt.
    @Test
    public void homeIntentResolvesToLauncherHostWhichRunsScriptsFolderLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so only this app's manifest filter for MAIN
        // plus HOME decides the target.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        ComponentName target = home.resolveActivity(app.getPackageManager());
        // The home intent must resolve to ScriptActivity3, the same launcher host as in the
        // previous test.
        assertEquals(ScriptActivity3.class.getName(), target.getClassName());

        // This launcher sits directly in the scripts folder rather than under .apps, and the host
        // finds it there too.
        File launcher = new File(Globals.getScriptsPath(app), "JASLauncher.txt");
        launcher.getParentFile().mkdirs();
        Files.write(launcher.toPath(), "function onCreate(b) { ctx.setTitle('home: ' + ctx.getScriptPath()); }\n".getBytes());
        // The resolved home intent is reused with its component set, just as the system would
        // deliver it.
        ScriptActivity3 activity = Robolectric.buildActivity(ScriptActivity3.class, home.setComponent(target)).setup().get();
        assertFalse(activity.isFinishing());
        // Unlike getAppPath() in the previous test, getScriptPath() yields the full path of the
        // launcher file.
        assertEquals("home: " + launcher.getPath(), activity.getTitle().toString());
    }

    // A script's preference screen (extra "prefspath"): its clicks reach the script.
    @Test
    public void preferenceScriptBuildsItsScreenAndHearsClicks() throws Exception {
        // The script builds a preference screen with one checkbox keyed "sound". Its
        // onPreferenceTreeClick writes the host's activity name, the clicked key and the checked
        // state into the title, and returns false so the click is not reported as consumed.
        File file = script("prefs.txt", "function onCreate(b) { var screen = ctx.getPreferenceManager().createPreferenceScreen(ctx);\n"
                + " var box = new Packages.android.preference.CheckBoxPreference(ctx); box.setKey('sound'); box.setTitle('Sound');\n"
                + " screen.addPreference(box); ctx.setPreferenceScreen(screen); }\n"
                + "function onPreferenceTreeClick(screen, pref) { ctx.setTitle(ctx.getActivityName() + ' ' + pref.getKey() + ' ' + pref.isChecked()); return false; }\n");
        // The "prefspath" extra is what hands ScriptPrefs its script.
        ScriptPrefs prefs = Robolectric.buildActivity(ScriptPrefs.class, new Intent().putExtra("prefspath", file.getPath())).setup().get();
        ListView list = prefs.findViewById(android.R.id.list);
        // The shadow list has no child views until populateItems() creates them, and without them
        // the click below has nothing to hit.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        // The click toggles the unchecked box, and the expected "true" shows that the script hears
        // the click only after the toggle.
        assertEquals("ScriptPrefs sound true", prefs.getTitle().toString());
    }
}
