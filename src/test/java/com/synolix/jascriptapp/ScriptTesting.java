package com.synolix.jascriptapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** What the script tests share: script files, prefs, captured print output, and a clean engine after each test. */
final class ScriptTesting {
    private static PrintStream stdout;
    private static ByteArrayOutputStream printed;

    static File script(String name, String source) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(source);
        }
        return file;
    }

    /** Runs a script app in ScriptActivity, as the app grid starts it. */
    static ScriptActivity run(String source) throws IOException {
        File file = script("app.js", source);
        return Robolectric.buildActivity(ScriptActivity.class, new Intent().putExtra("path", file.getPath())).setup().get();
    }

    /** Lets the main looper and other threads work until the condition holds (5 s at most). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        Assert.assertTrue(condition.getAsBoolean());
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Starts collecting what scripts print (shell print writes to System.out). */
    static void capturePrint() {
        stdout = System.out;
        printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
    }

    static String printed() {
        return printed.toString();
    }

    /**
     * An engine keeps its Rhino context entered on the main thread for the process's life, and
     * its flags are static; a test process runs many engines, so each test leaves them clean.
     */
    static void reset() {
        if (stdout != null) System.setOut(stdout);
        stdout = null;
        while (org.mozilla.javascript.Context.getCurrentContext() != null) org.mozilla.javascript.Context.exit();
        RhinoScriptEngine.strictMode = false;
        RhinoScriptEngine.retainScope = false;
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
