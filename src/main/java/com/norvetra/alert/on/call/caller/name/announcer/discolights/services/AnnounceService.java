/*
 * Speaks a known caller's name repeatedly while it runs as a started service. onCreate and each
 * onStartCommand derive interval from the int stored under hellow. onStartCommand also cancels any
 * running loop, replaces the text-to-speech engine and, on API 26 and later, enters the foreground
 * with an ongoing notification. When the engine reports success, onInit starts a Handler loop
 * whose runnable speaks through announceCaller and re-posts itself. onDestroy removes the pending
 * run and then shuts the engine down. ReceiverCall starts this service for callers it finds in the
 * contacts.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer.CallActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers.ReceiverCall;

import java.util.Locale;
import java.util.Objects;

/**
 * Foreground service that repeats the known caller's name through text-to-speech every interval
 * milliseconds until it is stopped.
 */
public class AnnounceService  extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    private TextToSpeech mTts;
    /**
     * Milliseconds between announcements. The starting value of 2000 is the base that both
     * interval computations build on.
     */
    int interval = 2000;
    int w;
    int x;
    int y;
    String data;
    Context context;
    /**
     * Bound to the looper of the thread that creates it, which is the main thread for service
     * callbacks, so every announcement runs there.
     */
    private Handler mHandler;
    Thread t = null;
    private Thread thread;

    /**
     * Raw value read from the hellow preferences. 0 also stands for unset, because it is the
     * default.
     */
    int intervalSetting;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        SharedPreferences sharedPreferences = getSharedPreferences("hellow",Context.MODE_PRIVATE);
        intervalSetting = sharedPreferences.getInt("hellow",0);
        // Each start works from the base interval, not from what onCreate or earlier starts left.
        interval = 2000;
        // Traced from 2000: unset or 0 gives 2000 + 4000 = 6000 ms, 1 gives 4000 + 1 = 4001, and 3
        // gives 3000 + 3 = 3003. Any other v gives 2000 * v, so 2 gives 4000 and 5 gives 10000.
        if (intervalSetting != 0){
            if (intervalSetting == 1){
                w = 1 * 4000;
                interval  = interval+intervalSetting;
                interval = w+intervalSetting;
            }else if (intervalSetting == 0){
                x = 1000 * 4;
                interval = x + 1;
            }else if (intervalSetting == 3){
                x = intervalSetting * 1000;
                interval = interval + intervalSetting;
                interval = x+intervalSetting;
            }else {
                interval = interval*intervalSetting;
            }

        }else {
            y = 1000 * 4;
            interval = interval + y;

        }



        // A new start replaces the loop and the engine of an earlier one.
        stopRepeatingTask();
        mHandler = new Handler();
        // The old engine is shut down before being replaced; a restart of a running service
        // reaches this with mTts already set.
        if (mTts != null) mTts.shutdown();
        // The engine initialises asynchronously; onInit starts the loop once it is ready.
        mTts = new TextToSpeech(getBaseContext(), this);
        data = "";






        // From API 26, a service started with startForegroundService must call startForeground
        // shortly afterwards. Id 100 ties the ongoing notification to this service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID="Incomming Call Announucer";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CHANNEL_ID = createNotificationChannel(notificationManager);
            }

// Create a notification and set the notification channel.
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID) .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle("Incomming Call Announucer")
                    .setContentText("Incomming Call Annoucer Notification will be remove automatically.")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Incomming Call Annoucer Notification will be remove automatically."))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentInfo("Incomming Call Annoucer Notification will be remove automatically.")
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();

            startForeground(100, notification);
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return Service.START_STICKY;
    }

    /**
     * Computes interval once for the new instance from the field's initial 2000; each hellow value
     * gives the same result as in onStartCommand, for example 6000 ms when unset. The loop only
     * starts from onInit, which follows the engine created in onStartCommand, so that method's
     * value is the one the loop uses.
     */
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences("hellow",Context.MODE_PRIVATE);
        intervalSetting = sharedPreferences.getInt("hellow",0);
        if (intervalSetting != 0){
            if (intervalSetting == 1){
                w = 1 * 4000;
                interval  = interval+intervalSetting;
                interval = w+intervalSetting;

            }else if (intervalSetting == 0){
                x = 1000 * 4;
                interval = intervalSetting + interval;
                interval = x +intervalSetting;
            }else if (intervalSetting == 3){
                x = intervalSetting * 1000;
                interval = interval + intervalSetting;
                interval = x+intervalSetting;
            }else {
                interval = interval*intervalSetting;
            }

        }else {
            y = 1000 * 4;
            interval = interval + y;

        }
        // A handler exists from creation, so the first onStartCommand's stopRepeatingTask has one
        // to clear.
        mHandler = new Handler();

    }
    /**
     * Registers the channel the foreground notification posts to, with importance none and hidden
     * from the lock screen, and returns its id. SpeakUnknownAboveService uses the same id and
     * name.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager){
        String channelId = "my_service_channelid";
        String channelName = "My Foreground Service";
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_MIN);
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onInit(int status) {
        // Speaks right away, then re-posts itself every interval ms.
        if (status == TextToSpeech.SUCCESS) startRepeatingTask();
    }
    /**
     * The post in finally keeps the loop going even after announceCaller throws, because the
     * exception is swallowed. Only removeCallbacks ends the loop.
     */
    Runnable mRepeatingTask = new Runnable() {
        @Override
        public void run() {
            try {
                context = AnnounceService.this;
                announceCaller();
            } catch (Exception e) {
            } finally {
                mHandler.postDelayed(mRepeatingTask, interval);
            }
        }
    };
    /**
     * The first announcement runs synchronously on the calling thread; later ones come from the
     * handler posts.
     */
    void startRepeatingTask() {
        mRepeatingTask.run();
    }
    /**
     * Clears any posted run so at most one loop is active. A null mHandler is caught and ignored.
     */
    void stopRepeatingTask() {
        try {
            mHandler.removeCallbacks(mRepeatingTask);
        }
        catch (NullPointerException E){

        }
    }
    /**
     * The spoken text is savebefore + name + saveafter from the "flags" preferences. With a stored
     * languagecode the locale is set and CallActivity.unknownNumber is used as the name. Otherwise
     * ReceiverCall.contactName is used, with a default phrase when neither prefix nor suffix is
     * saved.
     */
    private void announceCaller(){
        SharedPreferences pref = getSharedPreferences("flags",Context.MODE_PRIVATE);
        String languagecode;
        String savebefore;
        String saveafter;
        // The branch depends only on whether a language code is stored. Inside it, a missing
        // prefix or suffix reads as empty text.
        if (pref.getString("languagecode",null) != null){
            languagecode = pref.getString("languagecode",null);
            savebefore = pref.getString("savebefore","");
            saveafter = pref.getString("saveafter","");
            if (languagecode != null || savebefore != null || saveafter != null){
                mTts.setLanguage(new Locale(languagecode));
                // QUEUE_FLUSH drops anything still being spoken, so a short interval cuts off the
                // previous announcement instead of queueing behind it.
                mTts.speak(savebefore+ CallActivity.unknownNumber+saveafter, TextToSpeech.QUEUE_FLUSH, null);
            }
        }else {
            savebefore = pref.getString("savebefore",null);
            saveafter = pref.getString("saveafter",null);
            if (savebefore == null && saveafter == null){
                // Example: with contactName set to Home and nothing saved, the engine says "Home
                // is calling you".
                mTts.speak(ReceiverCall.contactName+" is calling you", TextToSpeech.QUEUE_FLUSH, null);
            }else {
                // Objects.toString turns a missing side into empty text, so saving just a prefix
                // or just a suffix is enough.
                mTts.speak(Objects.toString(savebefore,"")+ ReceiverCall.contactName+Objects.toString(saveafter,""), TextToSpeech.QUEUE_FLUSH, null);
            }
        }


    }

    @Override
    public void onUtteranceCompleted(String uttId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (t != null) {
            t = null;

        }
        // Removing the pending run before the engine shuts down keeps a later post from speaking
        // through a released engine.
        stopRepeatingTask();
        if (mTts != null) mTts.shutdown();
    }
}
