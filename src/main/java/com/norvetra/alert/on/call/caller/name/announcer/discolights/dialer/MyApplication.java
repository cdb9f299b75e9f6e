package com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer;

import android.app.Application;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the app load its secondary dex files on devices without native multidex support.
        MultiDex.install(this);
    }
}
