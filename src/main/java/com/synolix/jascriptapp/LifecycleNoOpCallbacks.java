/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so an
 * instance meets the interface while reacting to no activity event. The App it is built with is
 * only stored.
 */
package com.synolix.jascriptapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleNoOpCallbacks implements Application.ActivityLifecycleCallbacks {
    private final App app;

    LifecycleNoOpCallbacks(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Nothing is written to outState, so this callback adds no saved state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity,
            Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
