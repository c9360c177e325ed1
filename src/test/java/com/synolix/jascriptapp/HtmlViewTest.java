/*
 * Checks, under Robolectric, how the HTML viewer and the JS console respond to the intents that
 * open them and to their controls. fromEditor builds the same ACTION_SEND intent the editor's run
 * builds, with the code in EXTRA_TEXT and an optional file path in "url". The viewer tests then
 * read back what the shadowed WebView was asked to load. They feed ConsoleMessages straight into
 * its WebChromeClient and drive the toolbar's popup menu through clickMenu. Settings written by
 * the viewer land in the app's default SharedPreferences file, which prefs() opens for checking.
 */
package com.synolix.jascriptapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileWriter;

// HTMLView.onDestroy and the JS console's Close end the process (System.exit), so no test destroys
// them or presses Close.
@RunWith(RobolectricTestRunner.class)
public class HtmlViewTest {

    /**
     * Opens the file that default SharedPreferences use, named package name plus "_preferences",
     * so values the viewer stores can be read back here.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // The intent the editor's run builds (CodeEditorPanel.runAsHtml).
    private static Intent fromEditor(Class<?> target, String code, String filePath) {
        // The explicit target class lets one builder open either HTMLView or JSConsole with an
        // identical intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), target);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra("pos", 0);
        intent.putExtra("source", "EditTabs");
        // A null path puts no "url" extra at all, which is the unsaved case where the viewer loads
        // the code with a null base URL.
        if (filePath != null) intent.putExtra("url", filePath);
        intent.putExtra(Intent.EXTRA_TEXT, code);
        intent.setType("text/html");
        return intent;
    }

    /**
     * The popup exists only after the menu icon is clicked, so this opens it first, then calls its
     * registered listener with the item found by id.
     */
    private static void clickMenu(HTMLView view, int id) {
        view.toolbar.getMenuIcon().performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void loadsEditorCodeWithItsFileAsBase() {
        HTMLView view = Robolectric.buildActivity(HTMLView.class,
                fromEditor(HTMLView.class, "<p>hi</p>", "/sdcard/site/index.html")).setup().get();

        ShadowWebView.LoadDataWithBaseURL load = shadowOf(view.webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///sdcard/site/index.html", load.baseUrl);
        assertEquals("<p>hi</p>", load.data);
        assertEquals("text/html", load.mimeType);
        assertTrue(view.webSettings.getJavaScriptEnabled());
        // The console bar stays hidden while no console message has arrived.
        assertEquals(View.GONE, view.hiddenBar.getVisibility());
        assertFalse(view.isFinishing());
    }

    @Test
    public void unsavedCodeLoadsWithoutBaseAndPathLoadsTheFile() {
        // The markup holds '%' and '#', and the assert below shows it reaches loadDataWithBaseURL
        // unchanged.
        HTMLView unsaved = Robolectric.buildActivity(HTMLView.class,
                fromEditor(HTMLView.class, "<b>50% #1</b>", null)).setup().get();
        ShadowWebView.LoadDataWithBaseURL unsavedLoad = shadowOf(unsaved.webView).getLastLoadDataWithBaseURL();
        assertNull(unsavedLoad.baseUrl);
        assertEquals("<b>50% #1</b>", unsavedLoad.data);

        // ScriptBrowser / AppGridManager open a file by its path.
        Intent byPath = new Intent(RuntimeEnvironment.getApplication(), HTMLView.class);
        byPath.setAction(Intent.ACTION_SEND);
        byPath.putExtra("source", "Plugins");
        // A "path" extra makes the viewer load the file by URL instead of passing code as data, so
        // getLastLoadedUrl is checked rather than the data load.
        byPath.putExtra("path", "/sdcard/apps/demo/index.html");
        HTMLView plugin = Robolectric.buildActivity(HTMLView.class, byPath).setup().get();
        assertEquals("file:///sdcard/apps/demo/index.html", shadowOf(plugin.webView).getLastLoadedUrl());

        // An intent with no action and no extras gives the viewer nothing to show, and it finishes
        // during setup.
        HTMLView empty = Robolectric.buildActivity(HTMLView.class,
                new Intent(RuntimeEnvironment.getApplication(), HTMLView.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void consoleShowsMessagesByLevel() {
        HTMLView view = Robolectric.buildActivity(HTMLView.class,
                fromEditor(HTMLView.class, "<script>console.log(1)</script>", null)).setup().get();
        WebChromeClient chrome = shadowOf(view.webView).getWebChromeClient();

        // The LOG text contains '<' to show that console output is displayed literally rather than
        // parsed as markup.
        chrome.onConsoleMessage(new ConsoleMessage("a<b", "index.html", 3, ConsoleMessage.MessageLevel.LOG));
        chrome.onConsoleMessage(new ConsoleMessage("boom", "index.html", 7, ConsoleMessage.MessageLevel.ERROR));

        assertEquals(View.VISIBLE, view.hiddenBar.getVisibility());
        assertTrue(view.pendingLoad);
        CharSequence text = view.titleView.getText();
        // Traced: the LOG message shows only its text, "a<b", while the ERROR adds its line number
        // and level letter, "7 E: boom". Each entry ends with a newline.
        assertEquals("a<b\n7 E: boom\n", text.toString());
        // Only the error entry is coloured: exactly one span, opaque red 0xFFFF0000, starting
        // where "7 E" begins.
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals(text.toString().indexOf("7 E"), ((Spanned) text).getSpanStart(spans[0]));
    }

    @Test
    public void menuAndHideControlDriveConsoleAndDesktop() {
        HTMLView view = Robolectric.buildActivity(HTMLView.class,
                fromEditor(HTMLView.class, "<p>x</p>", null)).setup().get();
        shadowOf(view.webView).getWebChromeClient()
                .onConsoleMessage(new ConsoleMessage("one", "x", 1, ConsoleMessage.MessageLevel.LOG));

        // htmlviewTextView3 hides the console bar. Menu item 5 then reads "Show Console" and
        // brings the bar back.
        view.findViewById(R.id.htmlviewTextView3).performClick();
        assertEquals(View.GONE, view.hiddenBar.getVisibility());
        view.toolbar.getMenuIcon().performClick();
        assertEquals("Show Console", ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(5).getTitle());
        clickMenu(view, 5);
        assertEquals(View.VISIBLE, view.hiddenBar.getVisibility());

        // Item 0 reloads the WebView exactly once, and pageUrl is the empty string afterwards for
        // code loaded as data.
        clickMenu(view, 0);
        assertEquals(1, shadowOf(view.webView).getReloadInvocations());
        assertEquals("", view.pageUrl);

        // Item 4 turns on desktop mode: the wide viewport is enabled and "htmlview_desktop" is
        // stored true, so the choice persists in preferences.
        clickMenu(view, 4);
        assertTrue(view.webSettings.getUseWideViewPort());
        assertTrue(prefs().getBoolean("htmlview_desktop", false));

        // The toolbar's icon closes the viewer with the slideout_right exit animation.
        view.toolbar.getIcon().performClick();
        assertTrue(view.isFinishing());
        assertEquals(R.anim.slideout_right, shadowOf(view).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void jsConsoleRunsCodeAndShowsItsOutput() throws Exception {
        JSConsole console = Robolectric.buildActivity(JSConsole.class,
                fromEditor(JSConsole.class, "console.log('hi')", "/sdcard/a.js")).setup().get();

        // JSConsole shows its output in an AlertDialog titled "JS Console" with a "Close" button,
        // and the activity stays alive while that dialog is up.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("JS Console", shadowOf(dialog).getTitle().toString());
        assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(console.isFinishing());

        // The WebView that runs the code is not attached; its console client writes into the dialog.
        ScrollView scroller = (ScrollView) shadowOf(dialog).getView();
        // The output TextView is the first child of the ScrollView that forms the dialog's view.
        TextView output = (TextView) scroller.getChildAt(0);
        // Built on the dialog's own TextView and scroller, the client writes a WARNING as line
        // number, "W:" and text, giving "1 W: hi".
        new ConsoleChromeClient(console, output, scroller)
                .onConsoleMessage(new ConsoleMessage("hi", "a.js", 1, ConsoleMessage.MessageLevel.WARNING));
        assertEquals("1 W: hi", output.getText().toString().trim());

        // A real temp .js file is opened through "path" alone, with no action. A new "JS Console"
        // dialog appears, distinct from the first.
        File script = File.createTempFile("run", ".js");
        try (FileWriter w = new FileWriter(script)) { w.write("console.log(2)"); }
        Intent byPath = new Intent(RuntimeEnvironment.getApplication(), JSConsole.class);
        byPath.putExtra("path", script.getPath());
        Robolectric.buildActivity(JSConsole.class, byPath).setup();
        assertEquals("JS Console", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }
}
