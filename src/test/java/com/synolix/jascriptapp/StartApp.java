package com.synolix.jascriptapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: starts the app under Robolectric from the manifest's launcher intent, as a phone
 * would, lets each screen's own code run (timers included), follows each activity that the shown screen starts
 * and saves a PNG of each screen under target/screenshots/. Not a test: surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File dir = new File("target/screenshots");
    private int shots;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The first start: the splash with its welcome dialog.
        follow(launch);
        // A later start (app__start_ is now set): the splash's timer leads on to the home screen.
        Activity home = follow(launch);
        // The home's Editor tile opens the editor.
        GridView grid = home.findViewById(R.id.gridView2);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        follow(shadowOf(home).getNextStartedActivity());
        // The home's first tile opens the Plugins screen (apps, projects and scripts panes).
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        follow(shadowOf(home).getNextStartedActivity());
    }

    /** Starts the intent's activity, then each activity that the shown one starts; returns the last shown. */
    private Activity follow(Intent intent) throws Exception {
        Activity shown = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Dialog before = ShadowDialog.getLatestDialog();
            shown = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper(Duration.ofSeconds(2).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            shoot(shown, before);
            intent = shadowOf(shown).getNextStartedActivity();
        }
        return shown;
    }

    /** Saves the screen, and the screen with the dialog that it shows, if any, on top. */
    private void shoot(Activity activity, Dialog before) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        save(bitmap, activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            save(bitmap, activity.getClass().getSimpleName() + "-dialog");
        }
    }

    private void save(Bitmap bitmap, String screen) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, screen)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
