package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /** Starts a settings screen with the intent its caller builds, e.g. new Intent(home, Preferences.class). */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the row of the screen's list that shows the preference with this key. */
    static void clickPreference(android.preference.PreferenceActivity screen, String key) {
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof android.preference.Preference && key.equals(((android.preference.Preference) item).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void homeGridOpensHubWhichOpensTheThreeScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.gridView.performItemClick(null, 3, 0);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());

        Preferences hub = Robolectric.buildActivity(Preferences.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String[] keys = {"app_settings", "editor_settings", "javascript_settings"};
        String[] screens = {"APreferences", "EPreferences", "JPreferences"};
        for (int i = 0; i < keys.length; i++) {
            clickPreference(hub, keys[i]);
            assertEquals("com.synolix.jascriptapp." + screens[i], shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hubMenuShowsNothingAndIconClosesWithSlide() {
        Preferences hub = open(Preferences.class);
        View menu = hub.findViewById(R.id.tb_menu_icon);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        menu.performClick();
        assertNull(ShadowPopupMenu.getLatestPopupMenu());

        hub.findViewById(R.id.tb_imgIcon).performClick();
        assertTrue(hub.isFinishing());
        assertEquals(R.anim.slide_up_in, shadowOf(hub).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_down_out, shadowOf(hub).getPendingTransitionExitAnimationResourceId());
    }
}
