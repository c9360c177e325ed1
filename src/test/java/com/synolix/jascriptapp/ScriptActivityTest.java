package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.ScriptTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
}
