package com.synolix.jascriptapp;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** What the tests that open the editor share. */
final class EditorTesting {
    private EditorTesting() {}

    /**
     * Destroys an editor, which stops its panels' one-second tickers, and lets a status update that a tick had
     * already posted run now, while this test's application is up, not in a later test.
     */
    static void close(ActivityController<Edit> editor) {
        editor.pause().stop().destroy();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }
}
