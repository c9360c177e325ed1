/*
 * Checks the splash activity's two start paths, which are told apart by the "app__start_" flag in
 * default preferences. On a first start it shows the welcome.txt asset in a dialog, sets that flag
 * and shows the load button. On a later start it hides the button and opens HomeActivity after a
 * 600 ms delay.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Opens the default preferences file, package name plus "_preferences", where the splash
     * records its first start.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartShowsWelcomeAndRecordsStart() throws Exception {
        // No flag has been stored yet, so this run takes the first-start path.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog's message must equal the welcome.txt asset, read through Utils.readAssetFile.
        assertEquals(Utils.readAssetFile(splash, "welcome.txt"), message.getText().toString());
        assertTrue(prefs().getBoolean("app__start_", false));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loadbutton).getVisibility());
    }

    @Test
    public void laterStartOpensHomeAfterSplashDelay() {
        // commit writes synchronously, so the flag is in place before the activity reads it in
        // create.
        prefs().edit().putBoolean("app__start_", true).commit();
        // create() alone: the splash posts its message there, and the clock stays put until the test moves it.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.GONE, splash.findViewById(R.id.loadbutton).getVisibility());
        // Traced: after 599 ms nothing has started; one more millisecond, 600 in all, runs the
        // posted message, which starts HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadButtonOpensHomeOnFirstStart() {
        // On a first start, pressing the visible load button opens HomeActivity directly, without
        // the timed delay.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.findViewById(R.id.loadbutton).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
