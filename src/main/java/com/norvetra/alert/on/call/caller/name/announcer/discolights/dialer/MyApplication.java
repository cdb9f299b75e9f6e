/*
 * Installs MultiDex as soon as the base context is attached, so classes in secondary dex files can
 * load on platforms without native multidex support.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
