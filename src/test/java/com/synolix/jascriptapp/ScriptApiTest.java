/*
 * Runs scripts in a ScriptActivity through the run() helper and exercises the script-facing
 * classes under pkg the way a user would. The test clicks dialog buttons, draws the window into a
 * bitmap, dispatches touches, sends a broadcast and drives the shadowed web view and speech
 * engine. Each script reports back by writing into the activity title, which the tests poll or
 * assert. Blocking dialogs must not be waited on from the main thread, so the ASK script runs each
 * question on a worker thread and returns to the UI thread between questions. Native graphics mode
 * makes real pixels drawn by a script readable from a bitmap.
 */
package com.synolix.jascriptapp;

import static com.synolix.jascriptapp.ScriptTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The script-facing API, called from scripts run by ScriptActivity, as a script author calls it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScriptApiTest {
    // Runs each maker on its own thread (a blocking wait holds its thread in Lock's nested loop),
    // one after another, and shows the answers so far in the title.
    private static final String ASK = "var answers = [];\n"
            + "function ask(makers) { if (!makers.length) return;\n"
            + "  new java.lang.Thread(function() { var r = makers[0]();\n"
            + "    ctx.runOnUiThread(function() { answers.push(String(r)); ctx.setTitle(answers.join('|')); ask(makers.slice(1)); }); }).start(); }\n";

    @After
    public void tearDown() {
        // The ScriptTesting state is static, so reset() runs after every test, including ones that
        // leave dialogs or timers behind.
        reset();
    }

    /**
     * Returns the next dialog opened by the script's worker thread. Passing the dialog that was
     * just answered stops the wait from returning it again before the worker has opened the next
     * one, and null is passed for the first dialog. The isShowing() check also waits out a dialog
     * that is created but not yet shown.
     */
    private static AlertDialog nextDialog(Dialog previous) throws InterruptedException {
        // waitUntil keeps polling until the latest dialog is both new and showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void blockingDialogsReturnTheAnswerToTheScript() throws Exception {
        // There are five questions, and each blocks its worker thread until answered. String(r)
        // turns the answers into "undefined" for Alert, which returns nothing, false for Confirm
        // when Cancel is pressed, the typed text for Prompt, the chosen label for Choose, and the
        // checked labels for MultiChoice joined with commas.
        ScriptActivity activity = run(ASK + "function onCreate(b) { ask([\n"
                + " function() { return new pkg.utils.Alert(ctx, 'Note', 'Saved', false).waitUntilDismiss(); },\n"
                + " function() { return new pkg.utils.Confirm(ctx, 'Delete', 'Sure?', false).waitUntilDismiss(); },\n"
                + " function() { return new pkg.utils.Prompt(ctx, 'Name', 'Your name', 'anon', false).waitUntilDismiss(); },\n"
                + " function() { return new pkg.utils.Choose(ctx, 'Pick', ['a', 'b', 'c'], 1, false).getReturnString(); },\n"
                + " function() { return new pkg.utils.MultiChoice(ctx, 'Some', ['a', 'b', 'c'], [0], false).getReturnString().join(); }]); }\n");

        AlertDialog alert = nextDialog(null);
        // The Alert shows its message in the js_text_edit field rather than as a plain dialog
        // message.
        assertEquals("Saved", ((EditText) alert.findViewById(R.id.js_text_edit)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog confirm = nextDialog(alert);
        assertEquals("Sure?", ((TextView) confirm.findViewById(R.id.js_confirm_text)).getText().toString());
        // The negative button makes the Confirm answer false, which becomes the second answer.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AlertDialog prompt = nextDialog(confirm);
        EditText input = prompt.findViewById(R.id.prompt_input);
        // The prompt's input is prefilled with its default value, "anon".
        assertEquals("anon", input.getText().toString());
        // Replacing the default shows that the typed text, not the default, is what the script
        // receives.
        input.setText("Ann");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog choose = nextDialog(prompt);
        // Index 1 ("b") starts selected, and clicking index 2 moves the selection to "c" before OK
        // is pressed.
        shadowOf(choose).clickOnItem(2);
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog multi = nextDialog(choose);
        // Index 0 ("a") starts checked, and clicking index 2 adds "c", so the answer joins to
        // "a,c".
        shadowOf(multi).clickOnItem(2);
        multi.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The last answer reaches the title only after the worker posts it back with
        // runOnUiThread, so the test waits until the title has all five parts.
        waitUntil(() -> activity.getTitle().toString().split("\\|").length == 5);
        assertEquals("undefined|false|Ann|c|a,c", activity.getTitle().toString());
    }

    @Test
    public void colorPickerPromptAndToastAnswerThroughCallbacks() throws Exception {
        // The script shows a toast, then opens a color picker preset to #FF336699 whose dismiss
        // listener reports hasPicked and the hex value. onResume opens a rename prompt only once
        // something has been picked, and only if no prompt exists yet, so extra resumes do not
        // stack prompts.
        ScriptActivity activity = run("var picker, prompt;\n"
                + "function onCreate(b) {\n"
                + " new pkg.utils.JASToast(ctx, 'Hello', null);\n"
                + " picker = new pkg.utils.ColorPickerDialog(ctx, true); picker.setHexColor('#FF336699');\n"
                + " picker.setOnDismissListener(function(d) { ctx.setTitle(picker.hasPicked + ' ' + picker.getHexColor()); });\n"
                + " picker.show(); }\n"
                + "function onResume() { if (picker.hasPicked && !prompt) {\n"
                + " prompt = new pkg.utils.JASPrompt(ctx, 'Rename', 'New name', 'old.txt');\n"
                + " prompt.setOnPositiveClick(function(d, which) { ctx.setTitle('renamed to ' + prompt.getEditText().getText()); }); } }\n");

        // JASToast's view is a TextView holding the message.
        assertEquals("Hello", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's layout is the first child of the content frame, and its last child is the
        // button that accepts the color.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) content.getChildAt(content.getChildCount() - 1)).performClick();
        // The dismiss listener runs from a message posted to the main looper, so the looper has to
        // be idled before the title changes.
        shadowOf(Looper.getMainLooper()).idle();
        // The color was never changed, so the picker reports "true #FF336699", which is the preset
        // value.
        assertEquals("true #FF336699", activity.getTitle().toString());

        // The script's onResume is called directly and now sees hasPicked set, so it creates the
        // prompt.
        activity.onResume();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.prompt_input)).setText("new.txt");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive-click callback runs on the main looper, which has to be idled before the
        // title reads "renamed to new.txt".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("renamed to new.txt", activity.getTitle().toString());
    }

    @Test
    public void timersTasksAndEventsReachTheScript() throws Exception {
        // Writing the placeholder "keep" creates the folder to watch, and its parent is that
        // folder.
        File watched = new File(script("watched/keep", "").getParent());
        // The script uses four asynchronous sources. An Interval stops itself on its third tick,
        // and an async task doubles 21 into 42. A file observer reports CREATE events through
        // runOnUiThread, and a receiver that is not exported listens for demo.PING. onPause writes
        // the tick count and the sorted events into the title, so the order of arrival does not
        // matter.
        ScriptActivity activity = run("var ticks = 0, events = [];\n"
                + "function onCreate(b) {\n"
                + " var interval = new pkg.utils.Interval(10, 10);\n"
                + " interval.setIntervalListener(function() { if (++ticks == 3) interval.stop(); });\n"
                + " var task = new pkg.utils.JASAsyncTask();\n"
                + " task.doInBackground(function(args) { return args[0] * 2; });\n"
                + " task.onPostExecute(function(result) { events.push('task ' + result); });\n"
                + " task.execute([21]);\n"
                + " observer = new pkg.utils.JASFileObserver('" + watched.getPath() + "', Packages.android.os.FileObserver.CREATE);\n"
                + " observer.setOnEvent(function(event, path) { ctx.runOnUiThread(function() { events.push('created ' + path); }); });\n"
                + " observer.startWatching();\n"
                + " var receiver = new pkg.utils.JASBroadcastReceiver();\n"
                + " receiver.setListener(function(c, intent) { events.push('received ' + intent.getStringExtra('n')); });\n"
                + " ctx.registerReceiver(receiver, new Packages.android.content.IntentFilter('demo.PING'), Packages.android.content.Context.RECEIVER_NOT_EXPORTED); }\n"
                + "function onPause() { ctx.setTitle(ticks + ': ' + events.sort().join(', ')); }\n");

        // Creating new.txt in the watched folder fires the CREATE event, which the observer
        // reports with the relative path "new.txt".
        new FileWriter(new File(watched, "new.txt")).close();
        // The broadcast targets the app's own package, which matches the receiver registered as
        // not exported.
        activity.sendBroadcast(new Intent("demo.PING").setPackage(activity.getPackageName()).putExtra("n", "7"));
        // Every poll calls onPause, so the script rewrites the title from its latest state. The
        // poll succeeds only once ticks has settled at 3 and all three events have arrived.
        waitUntil(() -> {
            activity.onPause();
            return activity.getTitle().toString().equals("3: created new.txt, received 7, task 42");
        });
    }

    @Test
    public void viewsDrawMeasureAndScrollForTheScript() throws Exception {
        // The script nests a ScrollerView holding a column of two 50×50 children inside a drawable
        // frame. Only the square draws, filling itself red with SRC. The frame, the column and the
        // group only record that they drew or measured. onPause sorts these records and drops
        // repeats, so several measure passes count once.
        ScriptActivity activity = run("var calls = [];\n"
                + "function onCreate(b) {\n"
                + " var frame = new pkg.views.JASFrameLayout(ctx); frame.setWillNotDraw(false);\n"
                + " frame.setOnDraw(function(canvas) { calls.push('frame draw'); });\n"
                + " var column = new pkg.views.JASLinearLayout(ctx); column.setOrientation(1);\n"
                + " column.setOnMeasure(function(w, h) { calls.push('column measure'); });\n"
                + " var square = new pkg.views.JASCustomView(ctx); square.setId(1);\n"
                + " square.setOnDraw(function(canvas) { canvas.drawColor(Packages.android.graphics.Color.RED, Packages.android.graphics.PorterDuff.Mode.SRC); });\n"
                + " var group = new pkg.views.JASCustomViewGroup(ctx);\n"
                + " group.setOnMeasure(function(w, h) { calls.push('group measure'); });\n"
                + " column.addView(square, 50, 50); column.addView(group, 50, 50);\n"
                + " var scroller = new pkg.views.ScrollerView(ctx); scroller.setId(2); scroller.setLayoutHeight(5000);\n"
                + " scroller.setScrollType(pkg.views.ScrollerView.SCROLL_TYPE_VERTICAL);\n"
                + " scroller.addView(column); frame.addView(scroller);\n"
                + " ctx.setContentView(frame); }\n"
                + "function onPause() { ctx.setTitle(calls.sort().filter(function(c, i, a) { return c != a[i - 1]; }).join(', ')); }\n");

        View decor = activity.getWindow().getDecorView();
        // The bitmap has the decor's full size, so a view's window location maps straight onto a
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        int[] at = new int[2];
        activity.findViewById(1).getLocationInWindow(at);
        // The offset of 25 pixels lands in the middle of the 50×50 square, so the pixel must be
        // the red that the square drew.
        assertEquals(Color.RED, bitmap.getPixel(at[0] + 25, at[1] + 25));
        activity.onPause();
        // Sorting followed by the neighbour filter collapses repeated measure calls to one entry
        // per view.
        assertEquals("column measure, frame draw, group measure", activity.getTitle().toString());

        View scroller = activity.findViewById(2);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=300 inside the scroller, whose layout height of 5000 leaves
        // room to scroll.
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // The finger moves from y=300 to y=100, so the content scrolls 200 pixels. It also moves
        // 40 pixels sideways, but the vertical scroll type keeps scrollX at 0.
        scroller.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 100, 0));
        assertEquals(200, scroller.getScrollY());
        assertEquals(0, scroller.getScrollX());
    }

    @Test
    public void timedPopupRemovesItselfAndSpeakSpeaks() throws Exception {
        ScriptActivity activity = run("function onClick(v) { pkg.Utils.popup(ctx, 'Saved', -1, -16777216, 300); pkg.Utils.speak(ctx, 'Hello'); }\n");
        // Calling onClick with a null view runs the script's onClick, which shows the popup and
        // starts speech.
        activity.onClick(null);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(WindowManager.class));
        // Utils.popupText holds the view that the popup added to the window manager.
        TextView popup = Utils.popupText;
        assertEquals("Saved", popup.getText().toString());
        assertTrue(windows.getViews().contains(popup));
        // The popup removes itself once its time runs out, and after that Utils.interval is
        // cleared.
        waitUntil(() -> !windows.getViews().contains(popup));
        assertNull(Utils.interval);

        ShadowTextToSpeech tts = shadowOf(Utils.tts);
        // Speech waits for the engine to initialize, so the test reports success by hand before
        // anything is spoken.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        assertEquals("Hello", tts.getLastSpokenText());
        // QUEUE_FLUSH means the new text replaces anything still queued instead of waiting behind
        // it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
    }

    @Test
    public void webFuncsRunsCodeInAPageAndReturnsItsResult() throws Exception {
        // WebFuncs gets the input "20", a code body, no third value, and a callback that puts the
        // result into the title. The page is then made the activity's content so the test can find
        // it.
        ScriptActivity activity = run("function onCreate(b) {\n"
                + " var funcs = new pkg.web.WebFuncs(ctx, '20', 'ctx.sendResult(String(inp * 2));', null, function(result, log) { ctx.setTitle('result ' + result); });\n"
                + " ctx.setContentView(funcs.getWebView()); }\n");
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadow = shadowOf(page);
        // The shadow web view loads no page, so the test signals that loading finished, which is
        // what triggers evaluation.
        shadow.getWebViewClient().onPageFinished(page, null);
        // Advancing the main looper 600 ms lets work that is posted with a delay after page load
        // run before the evaluated script is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // The code body is wrapped in a function and preceded by a line that reads the input into
        // inp through ctx.getCode().
        assertEquals("var inp = ctx.getCode(); (function(){  ctx.sendResult(String(inp * 2));  })();", shadow.getLastEvaluatedJavascript());
        // No page script runs here; this is the call the page makes on the interface named ctx.
        ((com.synolix.jascriptapp.web.WebFuncs.JSInterface) shadow.getJavascriptInterface("ctx")).sendResult("40");
        // sendResult calls the script's callback, which puts the result into the title.
        assertEquals("result 40", activity.getTitle().toString());
    }
}
