/*
 * Robolectric tests of the two BeanShell host activities. A script arrives as editor text in
 * ACTION_SEND, as a file Uri in ACTION_VIEW, or as a path extra. It runs during setup, and the
 * methods it defines are called at later lifecycle steps. Error checks read the latest
 * notification and the ACTION_ERROR_MESSAGE broadcasts.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeanShellTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ScriptTesting.reset();
    }

    /** The editor's run intent: the code as EXTRA_TEXT from the editor's tabs. */
    private Intent fromEditor(Class<? extends Activity> host, String code) {
        // The pos value 3 is expected back unchanged in the second host's error broadcast.
        return new Intent(app, host).setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, code)
                .putExtra("source", "EditTabs").putExtra("pos", 3);
    }

    private List<Intent> errorBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> "ACTION_ERROR_MESSAGE".equals(i.getAction())).toList();
    }

    private String notificationTitle() {
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Title of the most recently posted notification, which is where script errors are
        // reported.
        return shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void textScriptReachesCtxAndGetsLifecycleCalls() {
        // setup runs create, start and resume. The top-level line sets the title first, and the
        // script's onResume then appends to it.
        BeanShellActivity activity = Robolectric.buildActivity(BeanShellActivity.class, fromEditor(BeanShellActivity.class,
                "ctx.setTitle(\"created\");\nvoid onResume() { ctx.setTitle(ctx.getTitle() + \", resumed\"); }")).setup().get();

        assertEquals("created, resumed", activity.getTitle().toString());
    }

    @Test
    public void fileScriptRunsFromDataUriAndPathExtra() throws Exception {
        // Each run adds one to a stored counter, so the count shows how many hosts executed the
        // file.
        String code = "ctx.getSharedPreferences(\"bsh\", 0).edit().putInt(\"runs\", ctx.getSharedPreferences(\"bsh\", 0).getInt(\"runs\", 0) + 1).commit();\n"
                + "void onStart() { ctx.setTitle(\"started\"); }";
        Uri file = Uri.fromFile(ScriptTesting.script("hello.bsh", code));

        Activity viewed = Robolectric.buildActivity(BeanShellActivity2.class, new Intent(Intent.ACTION_VIEW, file, app, BeanShellActivity2.class)).setup().get();
        // The same file reaches BeanShellActivity through the path extra.
        Robolectric.buildActivity(BeanShellActivity.class, new Intent(app, BeanShellActivity.class).putExtra("path", file.getPath())).setup();

        assertEquals(2, app.getSharedPreferences("bsh", 0).getInt("runs", 0));
        assertEquals("started", viewed.getTitle().toString());
    }

    @Test
    public void scriptErrorShowsTheErrorAndOnlyTheSecondHostBroadcastsItsLine() {
        Robolectric.buildActivity(BeanShellActivity.class, fromEditor(BeanShellActivity.class, "int a = 1;\nundefinedThing.call();")).setup();
        assertEquals("Eval Error", notificationTitle());
        assertTrue(errorBroadcasts().isEmpty());

        Robolectric.buildActivity(BeanShellActivity2.class, fromEditor(BeanShellActivity2.class, "int a = 1;\nundefinedThing.call();")).setup();
        assertEquals("Beanshell Evaluation Error", notificationTitle());
        List<Intent> sent = errorBroadcasts();
        assertEquals(1, sent.size());
        assertEquals(2, sent.get(0).getIntExtra("line", -1));
        assertEquals(3, sent.get(0).getIntExtra("pos", -1));
    }

    @Test
    public void debugModeShowsTheLogOverlay() {
        Activity activity = Robolectric.buildActivity(BeanShellActivity2.class,
                fromEditor(BeanShellActivity2.class, "int a = 1;").putExtra("mode", "debug")).setup().get();

        // Debug mode adds a TextView to the activity's window manager.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().stream().anyMatch(v -> v instanceof TextView));
    }
}
