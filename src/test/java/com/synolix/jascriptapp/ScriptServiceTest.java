/*
 * Checks the script-running services, and the manifest entries that let the system reach them and
 * the app's receivers. ScriptService, ScriptService1 and ScriptService2 run either inline script
 * text or a script file. The accessibility and notification-listener services pass the system's
 * events into their scripts. Each service is built with a ServiceController, and its callbacks are
 * either driven by the controller or called directly, while captured print output proves which
 * script callbacks ran and in what order. Receivers are tested by resolving the one the manifest
 * registers for a system broadcast and invoking it, after which a script's receiver hears the
 * app's own action.
 */
package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.ScriptTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.admin.DeviceAdminReceiver;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.synolix.jascriptapp.services.JASAccessibilityService;
import com.synolix.jascriptapp.services.JASNotificationListener;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScriptServiceTest {

    @After
    public void tearDown() {
        // The ScriptTesting state is static, so reset() runs after every test.
        reset();
    }

    // "script": the text runs on every start, with ctx the service.
    @Test
    public void scriptExtraRunsOnEveryStart() {
        // Capture starts before create(), so no output from the service is missed.
        capturePrint();
        ServiceController<ScriptService> controller = Robolectric.buildService(ScriptService.class,
                new Intent().putExtra("script", "print('run by ' + ctx.getClass().getSimpleName());")).create();
        // Inline text has no function that could pick a start mode, so the service answers
        // START_NOT_STICKY.
        assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(controller.getIntent(), 0, 1));
        // A second start runs the whole text again.
        controller.startCommand(0, 2);
        // The phrase is counted by splitting on it. Two prints leave three pieces, and three minus
        // one gives 2.
        assertEquals(2, printed().split("run by ScriptService").length - 1);
    }

    // "path": the file loads once, then onCreate; onStartCommand runs on every start and its
    // result is the start mode.
    @Test
    public void pathExtraLoadsOnceAndScriptPicksStartMode() throws Exception {
        File file = script("service.js", "var starts = 0;\n"
                + "function onCreate() { print('created'); }\n"
                + "function onStartCommand(intent, flags, id) { starts++; print('start ' + starts + ' id ' + id); return Packages.android.app.Service.START_STICKY; }\n"
                + "function onConfigurationChanged(config) { print('configured'); }\n"
                + "function onDestroy() { print('destroyed after ' + starts); }\n");
        capturePrint();
        // create() loads the file once and calls the script's onCreate.
        ServiceController<ScriptService1> controller = Robolectric.buildService(ScriptService1.class, new Intent().putExtra("path", file.getPath())).create();
        // The start mode comes from the script, which returns START_STICKY.
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(controller.getIntent(), 0, 1));
        controller.startCommand(0, 2);
        // A sticky service comes back after a kill with no intent.
        assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(null, 0, 3));
        controller.get().onConfigurationChanged(new android.content.res.Configuration());
        controller.destroy();
        // The exact output shows the whole order: one create, two starts, the configuration
        // change, and a destroy that still sees starts == 2.
        assertEquals("created\nstart 1 id 1\nstart 2 id 2\nconfigured\ndestroyed after 2\n", printed());
    }

    @Test
    public void errorShowsPopupAndStopsScriptServiceButNotScriptService2() {
        Intent failing = new Intent().putExtra("script", "undefinedFunction();");
        // After a script error, ScriptService stops itself.
        ScriptService service = Robolectric.buildService(ScriptService.class, failing).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The error message appears in the popup's toastText view and names the undefined
        // function.
        TextView popup = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertTrue(popup.getText().toString().contains("undefinedFunction"));

        ScriptService2 service2 = Robolectric.buildService(ScriptService2.class, failing).create().startCommand(0, 1).get();
        // ScriptService2 keeps running after the same error, but still shows a popup, which makes
        // two in total.
        assertFalse(shadowOf(service2).isStoppedBySelf());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    // As the system delivers a broadcast to the receivers that the manifest registers for it.
    private static void deliver(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The receivers come from the manifest, and exactly one must be registered for each action
        // delivered here.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
    }

    // A script hears installs and network changes under the app's own actions.
    @Test
    public void systemEventsAreRebroadcastForScripts() throws Exception {
        // The script registers one receiver for two app-prefixed actions. The install filter adds
        // the package scheme, so only intents whose data uses that scheme match it. The receiver
        // keeps the sorted list of what it heard in the title.
        ScriptActivity activity = run("var heard = [], receiver = new pkg.utils.JASBroadcastReceiver();\n"
                + "receiver.setListener(function(c, intent) { heard.push(intent.getAction() + ' ' + intent.getDataString()); ctx.setTitle(heard.sort().join(', ')); });\n"
                + "function listen(action, scheme) { var filter = new Packages.android.content.IntentFilter(ctx.getPackageName() + action);\n"
                + " if (scheme) filter.addDataScheme(scheme);\n"
                + " ctx.registerReceiver(receiver, filter, Packages.android.content.Context.RECEIVER_NOT_EXPORTED); }\n"
                + "function onCreate(b) { listen('.action.APP_INSTALL', 'package'); listen('.action.NETWORK_CHANGE'); }\n");
        // A package install is rebroadcast under the app's APP_INSTALL action, and the package Uri
        // is kept as data.
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.game")));
        // A connectivity change is rebroadcast as NETWORK_CHANGE and carries no data, so its data
        // string prints as "null".
        deliver(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivery reaches the script asynchronously, so the test waits for the second action
        // before comparing the whole title.
        waitUntil(() -> activity.getTitle().toString().contains("NETWORK_CHANGE"));
        assertEquals("com.synolix.jascriptapp.action.APP_INSTALL package:org.example.game, com.synolix.jascriptapp.action.NETWORK_CHANGE null",
                activity.getTitle().toString());

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> boot = pm.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
        // Boot completion is routed to JASBootCompletedReceiver.
        assertEquals("com.synolix.jascriptapp.receivers.JASBootCompletedReceiver", boot.get(0).activityInfo.name);
        List<ResolveInfo> admin = pm.queryBroadcastReceivers(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED), PackageManager.GET_META_DATA);
        // The device-admin receiver requires the bind permission and carries the admin meta-data
        // that the system reads.
        assertEquals("android.permission.BIND_DEVICE_ADMIN", admin.get(0).activityInfo.permission);
        assertTrue(admin.get(0).activityInfo.metaData.containsKey(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA));
    }

    // Bound by the system (the manifest's permission, filter and config); its script comes with a
    // start carrying "path", and the system's events reach the script.
    @Test
    public void accessibilityServiceRunsItsScriptOnEvents() throws Exception {
        ResolveInfo bound = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        // Only the system, which holds this permission, can bind the service, and the meta-data
        // key points to its configuration.
        assertEquals("android.permission.BIND_ACCESSIBILITY_SERVICE", bound.serviceInfo.permission);
        assertTrue(bound.serviceInfo.metaData.containsKey(AccessibilityService.SERVICE_META_DATA));
        File file = script("a11y.js", "function onCreate() { print('created by ' + ctx.getClass().getSimpleName()); }\n"
                + "function onAccessibilityEvent(e) { print('event ' + e.getEventType() + ' in ' + e.getPackageName()); }\n");
        capturePrint();
        JASAccessibilityService service = Robolectric.buildService(JASAccessibilityService.class,
                new Intent().putExtra("path", file.getPath())).create().startCommand(0, 1).get();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED);
        event.setPackageName("org.example");
        service.onAccessibilityEvent(event);
        // TYPE_VIEW_CLICKED prints as event type 1, along with the package name set on the event.
        assertEquals("created by JASAccessibilityService\nevent 1 in org.example\n", printed());
    }

    @Test
    public void notificationListenerRunsItsScriptAndReportsErrors() throws Exception {
        ResolveInfo bound = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE), 0).get(0);
        // The listener also requires the system's bind permission.
        assertEquals("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", bound.serviceInfo.permission);
        capturePrint();
        // The script prints and then calls a method that does not exist on the notification, which
        // throws a TypeError.
        JASNotificationListener listener = Robolectric.buildService(JASNotificationListener.class, new Intent().putExtra("script",
                "function onNotificationPosted(n) { print('posted by ' + n.getPackageName()); n.missing(); }")).create().startCommand(0, 1).get();
        listener.onNotificationPosted(new StatusBarNotification("org.example", "org.example", 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0));
        // The print ran before the error, so the script's output stops after its first line.
        assertEquals("posted by org.example\n", printed());
        TextView popup = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertTrue(popup.getText().toString().contains("missing"));
        Notification note = shadowOf((NotificationManager) listener.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7777);
        // Beyond the popup, the error is posted as a notification under 7777 whose title is the
        // error type.
        assertEquals("TypeError", shadowOf(note).getContentTitle().toString());
    }
}
