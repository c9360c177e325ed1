/*
 * Robolectric tests open a script in the Edit activity, press its run icon or pick a run action
 * from its long-press list, and then start the activity named in the intent the editor produced.
 * They check what the script host does: the order of callbacks, error reports sent back to the
 * editor, the debug log overlay, the purchase gate on strict mode and the debugger, and the
 * debugger window. Helpers such as capturePrint, printed, prefs, waitUntil and reset come from
 * ScriptTesting. tearDown closes the editor, removes the popup, clears the "full_unlock" purchase
 * and resets shared state, so no test leaks into the next.
 */
package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.ScriptTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Runs from the editor: its run intent starts ScriptActivity2 with the tab's text. */
@RunWith(RobolectricTestRunner.class)
public class ScriptActivity2Test {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so closeEditor can destroy the editor, which must happen before each later run and in
     * tearDown.
     */
    private ActivityController<Edit> editor;
    /**
     * Read after a run to see which line the editor selected.
     */
    private Edit edit;

    @After
    public void tearDown() {
        closeEditor();
        Utils.removePopup();
        BillingProcessor.setPurchasedForTest("full_unlock", false);
        reset();
    }

    /**
     * Writes UTF-8 text under the scripts path, creating parent folders as needed.
     */
    private File inScripts(String name, String text) throws Exception {
        File f = new File(Globals.getScriptsPath(app), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    // Destroying the editor stops its once-a-second ticker, which would otherwise post to later tests.
    private void closeEditor() {
        if (editor != null) EditorTesting.close(editor);
        // Cleared so that tearDown after an explicit closeEditor does nothing.
        editor = null;
    }

    /** Opens the file in the editor and presses run (runAction < 0) or picks a run action. */
    private Intent runFromEditor(File file, int runAction) {
        // ACTION_VIEW with a file URI opens the file in a tab, and setup runs the editor through
        // resume.
        editor = Robolectric.buildActivity(Edit.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, Edit.class)).setup();
        edit = editor.get();
        TextView runIcon = EditTest.find(edit.getCurrentTab().getLayout(), "\ued88");
        if (runAction < 0) {
            runIcon.performClick();
        } else {
            runIcon.performLongClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(runAction);
        }
        // The intent the editor started is the one each test passes to the script host.
        return shadowOf(edit).getNextStartedActivity();
    }

    // ScriptActivity2 is never destroyed here: its onDestroy ends the process.
    private static ScriptActivity2 host(Intent run) {
        // setup takes the host through create, start and resume, which fires the script's
        // callbacks.
        return Robolectric.buildActivity(ScriptActivity2.class, run).setup().get();
    }

    @Test
    public void runIntentRunsTheTabWithCtxPrintAndCallbacks() throws Exception {
        File file = inScripts("hello.txt", "var calls = [];\n"
                + "function onPreCreate(b) { calls.push('preCreate'); }\n"
                + "function onCreate(b) { calls.push('create'); ctx.setTitle(ctx.getActivityName() + ' ' + ctx.getScriptPath()); }\n"
                + "function onResume() { calls.push('resume'); print('resumed ' + calls.join()); }\n");
        capturePrint();
        ScriptActivity2 activity = host(runFromEditor(file, -1));
        // The title shows onCreate ran and that ctx reports the activity name and the absolute
        // script path.
        assertEquals("ScriptActivity2 " + file.getAbsolutePath(), activity.getTitle().toString());
        // Callbacks arrive in the order onPreCreate, onCreate, onResume.
        assertEquals("resumed preCreate,create,resume\n", printed());
    }

    // The error's line comes back to the editor, which selects it.
    @Test
    public void scriptErrorToastsNotifiesAndMarksTheLineInTheEditor() throws Exception {
        File file = inScripts("broken.txt", "var a = 1;\nmissing();\n");
        ScriptActivity2 activity = host(runFromEditor(file, -1));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"missing\" is not defined"));
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1235);
        assertEquals("ReferenceError", shadowOf(note).getContentTitle().toString());
        assertEquals(ErrorViewer.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
        // Idling delivers the error line back to the editor before its selection is read.
        ShadowLooper.idleMainLooper();
        assertEquals(11, edit.getCurrentTab().getEditor().getSelectionStart());
        assertEquals(1, activity.error_count);
    }

    @Test
    public void debugRunShowsTheLogOverlay() throws Exception {
        File file = inScripts("log.txt", "print('x');\n");
        // Run action 5 starts a debug run.
        ScriptActivity2 activity = host(runFromEditor(file, 5));
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(WindowManager.class));
        // The overlay is picked out among the window's views by its background color.
        View overlay = windows.getViews().stream().filter(v -> v.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) v.getBackground()).getColor() == 0x88000000).findFirst().get();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertTrue(overlay instanceof TextView);
        assertEquals(Gravity.TOP | Gravity.LEFT, lp.gravity);
        // The overlay is two thirds of the display width; a 480-pixel display gives 480 * 2 / 3 =
        // 320.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3, lp.width);
    }

    // Run actions 0 and 2: the tab's text in ScriptActivity and in ScriptPrefs.
    @Test
    public void runActionsRunTheTabInScriptActivityAndScriptPrefs() throws Exception {
        File file = inScripts("tab.txt", "function onCreate(b) { ctx.setTitle(ctx.getClass().getSimpleName() + ' ran'); }\n");
        // Action 0 starts ScriptActivity and action 2 starts ScriptPrefs; the editor is closed
        // between them so the second run gets a fresh one.
        Intent asApp = runFromEditor(file, 0);
        assertEquals("ScriptActivity ran", Robolectric.buildActivity(ScriptActivity.class, asApp).setup().get().getTitle().toString());
        closeEditor();
        Intent asPrefs = runFromEditor(file, 2);
        assertEquals("ScriptPrefs ran", Robolectric.buildActivity(ScriptPrefs.class, asPrefs).setup().get().getTitle().toString());
    }

    // Strict mode and the step debugger are premium: the editor clears both prefs without a purchase.
    @Test
    public void strictModeNeedsAPurchase() throws Exception {
        File file = inScripts("strict.txt", "undeclared = 1;\nctx.setTitle('ran');\n");
        prefs().edit().putBoolean("strict_mode", true).commit();
        // Unpaid, the undeclared assignment runs and setTitle is reached, and the pref is found
        // cleared afterward.
        assertEquals("ran", host(runFromEditor(file, -1)).getTitle().toString());
        assertFalse(prefs().getBoolean("strict_mode", true));
        closeEditor();

        BillingProcessor.setPurchasedForTest("full_unlock", true);
        prefs().edit().putBoolean("strict_mode", true).commit();
        ScriptActivity2 strict = host(runFromEditor(file, -1));
        // Paid, strict mode stops the script at the assignment before setTitle, leaving an empty
        // title and a toast.
        assertEquals("", strict.getTitle().toString());
        assertEquals("Assignment to undeclared variable undeclared (ScriptActivity2#1)", ShadowToast.getTextOfLatestToast());
    }

    // A debugger statement shows where the script stopped and its variables, and holds it until
    // Continue. The hold is a nested looper loop, which Robolectric runs only off the main thread,
    // so the script's context moves to a thread standing in for the UI thread.
    @Test
    public void debuggerStatementStopsTheScriptOnlyWhenPaid() throws Exception {
        File file = inScripts("steps.txt", "function onClick(v) { var step = 'one';\n  debugger;\n  print('continued ' + step); }\n");
        prefs().edit().putBoolean("debugging", true).commit();
        capturePrint();
        // Unpaid, the debugger statement does not hold the script, which prints straight away;
        // join bounds the wait.
        clickOnScriptThread(host(runFromEditor(file, -1))).join(5000);
        assertEquals("continued one\n", printed());
        closeEditor();

        BillingProcessor.setPurchasedForTest("full_unlock", true);
        prefs().edit().putBoolean("debugging", true).commit();
        Thread script = clickOnScriptThread(host(runFromEditor(file, -1)));
        // Paid, the script pauses at the debugger statement and the window opens on the script
        // thread.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog window = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Debugger", shadowOf(window).getTitle().toString());
        assertEquals("Line 2: debugger;\n\nv = null\narguments = [object Arguments]\nstep = one", shadowOf(window).getMessage().toString());
        // Printed output still holds only the first run's line, so the paused run has not printed
        // yet.
        assertEquals("continued one\n", printed());
        window.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        script.join(5000);
        // Continue lets the paused run finish and print.
        assertEquals("continued one\ncontinued one\n", printed());
    }

    // After setRetainScope(true) each line run reaches the window, the script's first line too.
    @Test
    public void stepModeShowsTheLinesRun() throws Exception {
        File file = inScripts("lines.txt", "function show(x) { print(x); }\n"
                + "function onClick(v) { pkg.RhinoScriptEngine.setRetainScope(true); show('a'); }\n");
        BillingProcessor.setPurchasedForTest("full_unlock", true);
        prefs().edit().putBoolean("debugging", true).commit();
        capturePrint();
        Thread script = clickOnScriptThread(host(runFromEditor(file, -1)));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog window = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Line 1: function show(x) { print(x); }\n\nx = a\narguments = [object Arguments]", shadowOf(window).getMessage().toString());
        assertEquals("", printed());
        window.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        script.join(5000);
        assertEquals("a\n", printed());
    }

    private static Thread clickOnScriptThread(ScriptActivity2 activity) {
        // Takes the Rhino context the host left current on the test thread.
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.getCurrentContext();
        // A Rhino context can be current on only one thread at a time, so it is exited here before
        // the script thread enters it.
        org.mozilla.javascript.Context.exit();
        Thread script = new Thread(() -> {
            cx.getFactory().enterContext(cx);
            // onClick runs with the context current on this thread, so a pause blocks only this
            // thread while the test keeps driving the dialog.
            activity.onClick(null);
            org.mozilla.javascript.Context.exit();
        });
        script.start();
        return script;
    }
}
