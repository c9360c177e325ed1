package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.ScriptTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScriptServiceTest {

    @After
    public void tearDown() {
        reset();
    }

    // "script": the text runs on every start, with ctx the service.
    @Test
    public void scriptExtraRunsOnEveryStart() {
        capturePrint();
        ServiceController<ScriptService> controller = Robolectric.buildService(ScriptService.class,
                new Intent().putExtra("script", "print('run by ' + ctx.getClass().getSimpleName());")).create();
        assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(controller.getIntent(), 0, 1));
        controller.startCommand(0, 2);
        assertEquals(2, printed().split("run by ScriptService").length - 1);
    }

    // "path": the file loads once, then onCreate; onStartCommand runs on every start and its
    // result is the start mode.
    @Test
    public void pathExtraLoadsOnceAndScriptPicksStartMode() throws Exception {
        File file = script("service.js", "var starts = 0;\n"
                + "function onCreate() { print('created'); }\n"
                + "function onStartCommand(intent, flags, id) { starts++; print('start ' + starts + ' id ' + id); return Packages.android.app.Service.START_STICKY; }\n"
                + "function onDestroy() { print('destroyed after ' + starts); }\n");
        capturePrint();
        ServiceController<ScriptService1> controller = Robolectric.buildService(ScriptService1.class, new Intent().putExtra("path", file.getPath())).create();
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(controller.getIntent(), 0, 1));
        controller.startCommand(0, 2).destroy();
        assertEquals("created\nstart 1 id 1\nstart 2 id 2\ndestroyed after 2\n", printed());
    }

    @Test
    public void errorShowsPopupAndStopsScriptServiceButNotScriptService2() {
        Intent failing = new Intent().putExtra("script", "undefinedFunction();");
        ScriptService service = Robolectric.buildService(ScriptService.class, failing).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        TextView popup = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertTrue(popup.getText().toString().contains("undefinedFunction"));

        ScriptService2 service2 = Robolectric.buildService(ScriptService2.class, failing).create().startCommand(0, 1).get();
        assertFalse(shadowOf(service2).isStoppedBySelf());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
