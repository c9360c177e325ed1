/*
 * Checks the settings hub Preferences and its three screens, APreferences, EPreferences and
 * JPreferences. The tests cover how the screens are reached from home and from the editor, how
 * they close, and that values chosen in them reach the splash, home, the editor panel and the
 * Plugins grid. clickPreference finds a preference's row by key in a PreferenceActivity's ListView
 * and clicks it. choose builds on clickPreference to pick a ListPreference value and check the
 * stored string. Premium checkboxes are exercised with the full_unlock_two purchase flag both off
 * and on. tearDown resets that static flag and removes static popups so later tests start clear.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @After
    public void tearDown() {
        // The purchase flag is static, so it is reset here for the next test.
        BillingProcessor.setPurchasedForTest("full_unlock_two", false);
        Utils.removePopup(); // the home's and the grid's popups are static: else they stay for later tests
        // Idling runs any work the popup removal posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The default preferences file, package name plus "_preferences", that the settings
        // screens write to.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Starts a screen with the intent the hub's link builds. */
    static <T extends Activity> T open(Class<T> screen) {
        // The idle after setup lets the screen finish posted work before the test touches it.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the row of the screen's list that shows the preference with this key. */
    static void clickPreference(PreferenceActivity screen, String key) {
        ListView list = screen.getListView();
        // Only rows whose adapter item is a Preference with a matching key count. performItemClick
        // is given the row view built by getView, and the first match returns. No match throws
        // AssertionError naming the key.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    /** Picks a value in the list of the ListPreference with this key. */
    static void choose(PreferenceActivity screen, String key, String value) {
        clickPreference(screen, key);
        // The row click opens the list dialog. findIndexOfValue turns the wanted value into that
        // dialog's row index, for example "20" for textsize. The stored string must then equal the
        // value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(((ListPreference) screen.findPreference(key)).findIndexOfValue(value));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, prefs().getString(key, null));
    }

    @Test
    public void homeGridOpensHubWhichOpensTheThreeScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Position 3 of the home grid opens the settings hub.
        home.gridView.performItemClick(null, 3, 0);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());

        Preferences hub = Robolectric.buildActivity(Preferences.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Parallel arrays: the row for the i-th key must start the i-th screen class.
        String[] keys = {"app_settings", "editor_settings", "javascript_settings"};
        Class<?>[] screens = {APreferences.class, EPreferences.class, JPreferences.class};
        for (int i = 0; i < keys.length; i++) {
            clickPreference(hub, keys[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachScreenClosesWithItsAnimsAndItsMenuShowsNothing() {
        // Each row gives a screen class, then the enter and exit animations expected when it
        // closes.
        Object[][] cases = {
            {Preferences.class, R.anim.slide_up_in, R.anim.slide_down_out},
            {APreferences.class, R.anim.stay, R.anim.slide_down},
            {EPreferences.class, R.anim.stay, R.anim.right_out},
            {JPreferences.class, R.anim.slide_in_from_left, R.anim.slide_out_to_right},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) c[0]);
            View menu = screen.findViewById(R.id.tb_menu_icon);
            // The toolbar's menu icon is invisible on these screens, and clicking it opens no
            // popup.
            assertEquals(View.INVISIBLE, menu.getVisibility());
            menu.performClick();
            assertNull(ShadowPopupMenu.getLatestPopupMenu());

            // The toolbar's icon finishes the screen with that row's pair of animations.
            screen.findViewById(R.id.tb_imgIcon).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(c[1], shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
            assertEquals(c[2], shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void darkThemeSetInAppScreenDarkensSplashAndHome() {
        APreferences app = open(APreferences.class);
        // Clicking the apptheme row stores true, and newly started splash and home activities then
        // use AppThemeDark.
        clickPreference(app, "apptheme");
        assertTrue(prefs().getBoolean("apptheme", false));

        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.style.AppThemeDark, (int) shadowOf(splash).callGetThemeResId());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(R.style.AppThemeDark, (int) shadowOf(home).callGetThemeResId());
    }

    @Test
    public void editorMenuOpensSettingsAndTextSizeSetThereReachesThePanel() {
        ActivityController<Edit> editor = Robolectric.buildActivity(Edit.class,
                new Intent(RuntimeEnvironment.getApplication(), Edit.class).putExtra("ref", "home")).setup();
        try {
            Edit edit = editor.get();
            CodeEditorPanel tab = edit.getCurrentTab();
            tab.menuIcon.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // Menu item 14 opens the hub, sliding in from the right and out to the left.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(14));
            assertEquals(Preferences.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
            assertEquals(R.anim.slide_in_from_right, shadowOf(edit).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.slide_out_to_left, shadowOf(edit).getPendingTransitionExitAnimationResourceId());

            choose(open(EPreferences.class), "textsize", "20");
            // The new size shows in the open tab after a pause and resume. 20 sp is turned into
            // pixels with the editor's display metrics before comparing.
            editor.pause().resume();
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, edit.getResources().getDisplayMetrics());
            assertEquals(px, tab.getEditor().getTextSize(), 0.01f);
        } finally {
            EditorTesting.close(editor);
        }
    }

    @Test
    public void sortSetInAppScreenReordersPluginsGrid() throws Exception {
        File apps = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".apps");
        for (String name : new String[] {"alpha", "Beta"}) {
            new File(apps, name).mkdirs();
            Utils.writeFile(new File(apps, name + "/" + name + ".txt"), "x");
        }
        // The two folders differ in both name case and modified time: alpha at 3,000,000 ms, Beta
        // at 1,000,000 ms. With sort_way "1" Beta comes first, and with sort_type also "1" alpha
        // comes first.
        new File(apps, "alpha").setLastModified(3_000_000L);
        new File(apps, "Beta").setLastModified(1_000_000L);
        APreferences app = open(APreferences.class);
        choose(app, "sort_way", "1");
        assertEquals(Arrays.asList("Beta", "alpha"), gridNames());
        choose(app, "sort_type", "1");
        assertEquals(Arrays.asList("alpha", "Beta"), gridNames());
    }

    private static java.util.List<String> gridNames() throws Exception {
        // Reuses the Plugins helpers: starts a fresh grid, waits until both folders are listed,
        // and returns the first two names in order.
        Plugins p = PluginsTest.start(new Intent());
        PluginsTest.waitFor(() -> PluginsTest.grid(p).getCount() == 2);
        return Arrays.asList((String) PluginsTest.grid(p).getItemAtPosition(0), (String) PluginsTest.grid(p).getItemAtPosition(1));
    }

    /** Clicks a premium checkbox, checks the "Unlock Premium" dialog and presses its "Purchase". */
    private static void clickUnpaid(PreferenceActivity screen, String key, String message) {
        clickPreference(screen, key);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is "Purchase". Idling lets its posted work run before the next
        // click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void premiumSettingsUnpaidShowPurchaseDialogAndDoNotStick() {
        EPreferences editor = open(EPreferences.class);
        clickUnpaid(editor, "editorcustomtheme", "Custom Syntax highlight is a premium feature, Purchase to unlock all features and remove ads.");
        clickUnpaid(editor, "autoerrordetect", "Inline Error Detect is a premium feature, Purchase to unlock all features and remove ads.");
        JPreferences js = open(JPreferences.class);
        clickUnpaid(js, "debugging", "Debugger is a premium feature, Purchase to unlock all features and remove ads.");
        clickUnpaid(js, "strict_mode", "Strict mode is a premium feature, Purchase to unlock all features and remove ads.");

        // Reopening both screens shows that none of the four keys was stored true and that the
        // checkboxes come back unchecked.
        EPreferences editorAgain = open(EPreferences.class);
        JPreferences jsAgain = open(JPreferences.class);
        for (String key : new String[] {"editorcustomtheme", "autoerrordetect", "debugging", "strict_mode"}) {
            assertFalse(key, prefs().getBoolean(key, false));
        }
        assertFalse(((CheckBoxPreference) editorAgain.findPreference("editorcustomtheme")).isChecked());
        assertFalse(((CheckBoxPreference) jsAgain.findPreference("strict_mode")).isChecked());
    }

    @Test
    public void premiumSettingsPaidTurnOnWithoutDialogAndStick() {
        // With the purchase flag set, clicking shows no dialog at all, and both values are stored
        // true and survive reopening the screens.
        BillingProcessor.setPurchasedForTest("full_unlock_two", true);
        clickPreference(open(EPreferences.class), "editorcustomtheme");
        clickPreference(open(JPreferences.class), "debugging");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        open(EPreferences.class);
        open(JPreferences.class);
        assertTrue(prefs().getBoolean("editorcustomtheme", false));
        assertTrue(prefs().getBoolean("debugging", false));
    }
}
