/*
 * Robolectric tests for the two web activities, WebViewer and FileViewer: each test starts an
 * activity from an intent, drives it by clicking views or calling its WebView and popup-menu
 * listeners directly, then checks the shadow WebView's loaded URL and navigation counters, the
 * WebSettings and the saved preferences. The first test captures the intent the editor builds and
 * starts WebViewer from it. The FileViewer tests first check that the manifest's VIEW filters
 * route the intent there.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewerTest {

    /**
     * Same file name as the default shared preferences (package name plus "_preferences"), so the
     * test reads what the viewer saves.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // The intent CodeEditorPanel.openWebViewer builds.
    private static WebViewer open(String url, String title) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setComponent(new ComponentName(app, WebViewer.class));
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        // setup() runs the whole start-up through resume, so onCreate has already read the URL and
        // title when this returns.
        return Robolectric.buildActivity(WebViewer.class, intent).setup().get();
    }

    /**
     * Calls the popup's listener directly with the item of that id; an id the menu lacks gives a
     * null item.
     */
    private static void clickMenu(View menuIcon, int id) {
        menuIcon.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
    }

    @Test
    public void editorResourcesOpenUrlWithTitleAndDropAdSpace() {
        ActivityController<Edit> edit = Robolectric.buildActivity(Edit.class, new Intent().putExtra("ref", "home")).setup();
        CodeEditorPanel tab = edit.get().getCurrentTab();
        tab.menuIcon.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 16 in the tab's menu opens a list dialog; picking its fifth entry (index 4) should
        // give the Android reference page.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(16));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        // Robolectric records the started intent instead of launching it, so the viewer below is
        // built from exactly what the editor sent.
        Intent started = shadowOf(edit.get()).getNextStartedActivity();
        EditorTesting.close(edit);

        WebViewer viewer = Robolectric.buildActivity(WebViewer.class, started).setup().get();

        ShadowWebView web = shadowOf(viewer.webView);
        assertEquals("https://developer.android.com/reference/packages", web.getLastLoadedUrl());
        assertEquals("Android Reference", viewer.toolbar.getTitle().getText().toString());
        assertTrue(viewer.webSettings.getJavaScriptEnabled());
        assertTrue(viewer.webSettings.getLoadsImagesAutomatically());
        // The ad view is gone and the bottom layout has no padding left for it.
        assertEquals(View.GONE, viewer.findViewById(R.id.webviewer_adview).getVisibility());
        assertEquals(0, viewer.bottomLayout.getPaddingBottom());
    }

    @Test
    public void progressStripFollowsLoading() {
        WebViewer viewer = open("https://example.org/", "Example");
        WebView webView = viewer.webView;

        // Calls the chrome client directly: at 40 % the strip is (int) (0.4f × displayWidth) wide,
        // e.g. 144 px on a 360 px display, and always 3 px high.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);

        assertEquals((int) (0.4f * viewer.displayWidth), viewer.titleView.getLayoutParams().width);
        assertEquals(3, viewer.titleView.getLayoutParams().height);
    }

    @Test
    public void backGoesBackInHistoryThenCloses() {
        WebViewer viewer = open("https://example.org/", "Example");
        // While the WebView reports history, the first back press goes back one page instead of
        // closing.
        shadowOf(viewer.webView).setCanGoBack(true);
        viewer.onBackPressed();
        assertEquals(1, shadowOf(viewer.webView).getGoBackInvocations());
        assertFalse(viewer.isFinishing());

        viewer.toolbar.getIcon().performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(R.anim.fadein, shadowOf(viewer).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void menuNavigatesAndSavesImageAndDesktopPrefs() {
        WebViewer viewer = open("https://example.org/", "Example");
        View menuIcon = viewer.toolbar.getMenuIcon();
        ShadowWebView web = shadowOf(viewer.webView);
        // Gives the shadow WebView a two-page history before the navigation items run.
        web.pushEntryToHistory("https://example.org/");
        web.pushEntryToHistory("https://example.org/next");

        clickMenu(menuIcon, 0);
        clickMenu(menuIcon, 1);
        clickMenu(menuIcon, 2);
        // Items 0, 1 and 2 are reload, back and forward; each must run exactly once.
        assertEquals(1, web.getReloadInvocations());
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());

        clickMenu(menuIcon, 3);
        clickMenu(menuIcon, 4);
        assertFalse(viewer.webSettings.getLoadsImagesAutomatically());
        assertTrue(viewer.webSettings.getUseWideViewPort());
        // The getBoolean defaults are the opposite of the expected values, so a key that was never
        // saved fails the assert.
        assertFalse(prefs().getBoolean("webviewer_image", true));
        assertTrue(prefs().getBoolean("webviewer_desktop", false));

        // The menu's check marks follow the saved state.
        menuIcon.performClick();
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(3).isChecked());
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(4).isChecked());

        // Item 5 closes the viewer.
        clickMenu(menuIcon, 5);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void savedPrefsApplyOnNextStart() {
        // commit() writes synchronously, so the values are stored before onCreate reads them.
        prefs().edit().putBoolean("webviewer_image", false).putBoolean("webviewer_desktop", true).commit();
        WebViewer viewer = open("https://example.org/", "Example");
        assertFalse(viewer.webSettings.getLoadsImagesAutomatically());
        // A saved desktop mode shows at start as overview mode.
        assertTrue(viewer.webSettings.getLoadWithOverviewMode());
    }

    @Test
    public void fileViewerIsReachedByItsViewFilter() {
        Context app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"));
        // Resolves the way the system would pick an activity; an https VIEW intent must land on
        // FileViewer.
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(FileViewer.class.getName(), info.activityInfo.name);

        FileViewer viewer = Robolectric.buildActivity(FileViewer.class, view).setup().get();
        assertEquals("https://example.org/page", shadowOf(viewer.webView).getLastLoadedUrl());
        // This intent has no title extra, and unlike the editor's WebViewer, JavaScript stays off
        // here.
        assertEquals("Web Viewer", viewer.toolbar.getTitle().getText().toString());
        assertFalse(viewer.webSettings.getJavaScriptEnabled());
    }

    @Test
    public void fileViewerPlaysVideoFullScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW);
        // setDataAndType sets both at once; calling setData and then setType separately would
        // clear the URI.
        view.setDataAndType(Uri.parse("file:///sdcard/clip.mp4"), "video/mp4");
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(FileViewer.class.getName(), info.activityInfo.name);

        FileViewer viewer = Robolectric.buildActivity(FileViewer.class, view).setup().get();
        assertEquals("Video Player", viewer.toolbar.getTitle().getText().toString());
        // For a video, the page layout and the progress strip are hidden and the page is laid out
        // with a wide viewport.
        assertEquals(View.GONE, viewer.findViewById(R.id.webviewerLayout).getVisibility());
        assertEquals(View.GONE, viewer.titleView.getVisibility());
        assertTrue(viewer.webSettings.getUseWideViewPort());
    }
}
