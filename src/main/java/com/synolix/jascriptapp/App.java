/*
 * Application entry point: when the process starts, it registers one LifecycleNoOpCallbacks
 * instance for every activity's lifecycle events, and onTerminate adds nothing beyond the
 * superclass.
 */
package com.synolix.jascriptapp;

import adrt.ADRTLogCatReader;

import android.app.Application;

public class App extends Application
{

    @Override
    public void onCreate()
    {
		ADRTLogCatReader.onContext(this,"com.aide.ui");super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleNoOpCallbacks(this))
            ;
    }

    @Override
    public void onTerminate()
    {super.onTerminate();}
    
}
