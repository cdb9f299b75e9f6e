/*
 * Ties ReceiverSms to the service's lifetime. The receiver is registered for one custom action
 * when the service is created and unregistered when it is destroyed. Because the single instance
 * stays registered, its timer carries over between broadcasts. START_NOT_STICKY means the system
 * does not recreate the service after killing it.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers.ReceiverSms;

public class BlinkingSmsService extends Service {
    private ReceiverSms receiverSms;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        receiverSms = new ReceiverSms();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.github.chagall.notificationlistenerexample");
        registerReceiver(receiverSms, intentFilter);

    }
    @Override
    public void onDestroy() {
        unregisterReceiver(receiverSms);
        super.onDestroy();
    }
}
