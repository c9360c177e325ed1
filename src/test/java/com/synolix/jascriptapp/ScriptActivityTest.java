package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.ScriptTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.app.AlertDialog;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScriptActivityTest {
    private static final String LIFECYCLE = "var calls = [];\n"
            + "function onPreCreate(b) { calls.push('preCreate'); }\n"
            + "function onCreate(b) { calls.push('create'); ctx.setTitle(ctx.getClass().getSimpleName()); }\n"
            + "function onResume() { calls.push('resume'); print('resumed ' + calls.join()); }\n"
            + "function onDestroy() { print('destroyed'); }\n";

    @After
    public void tearDown() {
        reset();
    }

    // As the app grid and the scripts pane start a script app: component plus a "path" extra.
    @Test
    public void pathExtraRunsScriptAppWithCtxAndCallbacks() throws Exception {
        File app = script("apps/Hello/Hello.txt", LIFECYCLE);
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ScriptActivity.class)).putExtra("path", app.getPath());
        capturePrint();
        ActivityController<ScriptActivity> controller = Robolectric.buildActivity(ScriptActivity.class, intent).setup();

        assertEquals("ScriptActivity", controller.get().getTitle().toString());
        assertTrue(printed(), printed().contains("resumed preCreate,create,resume"));
        controller.pause().stop().destroy();
        assertTrue(printed().contains("destroyed"));
    }

    @Test
    public void nothingToRunFinishes() {
        ScriptActivity activity = Robolectric.buildActivity(ScriptActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    // The step debugger (pref "debugging"): a debugger statement shows where the script stopped and
    // its variables, and holds it until Continue. The hold is a nested looper loop, which Robolectric
    // runs only off the main thread, so the script's context moves to a thread standing in for it.
    @Test
    public void debuggerStatementStopsTheScriptUntilContinue() throws Exception {
        prefs().edit().putBoolean("debugging", true).commit();
        ScriptActivity activity = run("function onClick(v) { var step = 'one';\n  debugger;\n  print('continued ' + step); }\n");
        capturePrint();
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.getCurrentContext();
        org.mozilla.javascript.Context.exit();
        Thread script = new Thread(() -> {
            cx.getFactory().enterContext(cx);
            activity.onClick(null);
            org.mozilla.javascript.Context.exit();
        });
        script.start();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog window = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Debugger", shadowOf(window).getTitle().toString());
        assertEquals("Line 2: debugger;\n\nv = null\narguments = [object Arguments]\nstep = one", shadowOf(window).getMessage().toString());
        assertEquals("", printed());
        window.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        script.join(5000);
        assertEquals("continued one\n", printed());
    }
}
