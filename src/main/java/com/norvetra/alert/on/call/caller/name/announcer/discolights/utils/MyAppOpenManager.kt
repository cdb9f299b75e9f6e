/*
 * Tracks whether the app process is in the foreground by observing ProcessLifecycleOwner. Each
 * callback updates the shared isAppInBackground flag and logs the state.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class MyAppOpenManager (val application: MyApplication): DefaultLifecycleObserver {
    init {

        // Registration happens in init, so creating an instance is enough to start receiving
        // events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    companion object{
        var isAppInBackground=false
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // onResume is not overridden, so the flag goes back to false only in onStart.
        isAppInBackground=true
        Log.e("DEVICE_STATE","Device_OnPause")

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isAppInBackground=false
        Log.e("DEVICE_STATE","Device_OnStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isAppInBackground=true
        Log.e("DEVICE_STATE","Device_OnStop")
    }

}
