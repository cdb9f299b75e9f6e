/*
 * Speaks an unknown caller's number over and over while it runs as a started service. Each
 * onStartCommand recomputes interval from the hellow preference, cancels the previous loop,
 * replaces the text-to-speech engine and goes foreground on API 26 and later. Once the engine is
 * ready, onInit runs a Handler loop that speaks through announceCaller and re-posts itself after
 * interval ms. onDestroy stops and shuts down the engine and removes the pending run. The spoken
 * text always uses CallActivity.unknownNumber, whichever preferences are set.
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

import java.util.Locale;
import java.util.Objects;

/**
 * Foreground service that repeats the unknown caller's number, CallActivity.unknownNumber, through
 * text-to-speech every interval milliseconds.
 */
public  class SpeakUnknownAboveService extends android.app.Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    private TextToSpeech mTts;
    /**
     * Milliseconds between announcements. onCreate adds to the initial 2000, while onStartCommand
     * first resets it to 2000.
     */
    int interval = 2000;
    int w;
    int x;
    int y;
    /**
     * Created on the main thread in onCreate and again on each start, so posted runs execute
     * there.
     */
    private Handler mHandler;
    String data;
    Thread t = null;
    Context context;
    private boolean stopRunning = false;
    private Thread thread;
    int intervalSetting;



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        SharedPreferences sharedPreferences = getSharedPreferences("hellow",Context.MODE_PRIVATE);
        intervalSetting = sharedPreferences.getInt("hellow",0);
        // Each start works from the base interval, not from what onCreate or earlier starts left.
        interval = 2000;
        // Traced from 2000: unset or 0 gives 2000 + 4000 = 6000 ms, 1 gives 4000 + 1000 = 5000,
        // and 3 gives 8000 + 3 = 8003. Any other v gives 2000 * v, so 4 gives 8000. These replace
        // onCreate's values, so with hellow unset the loop runs every 6000 ms, not 3000.
        if (intervalSetting != 0){
            if (intervalSetting == 1){
                w = 1 * 4000;
                interval  = w+1000;

            }else if (intervalSetting == 3){
                x = 2 * 4000;
                interval = interval + 4000;
                interval = x+intervalSetting;
            }else if (intervalSetting == 0){
                x = 1000 * 4;
                interval = x + 1;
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
        // The old engine is shut down before a new one takes its place; a second start would
        // otherwise leave it running with no reference.
        if (mTts != null) mTts.shutdown();
        // onInit starts the loop once the engine is ready.
        mTts = new TextToSpeech(getBaseContext(), this);
        data = "";




        // From API 26, startForeground has to follow a startForegroundService call promptly; the
        // ongoing notification uses id 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID="Incomming Call Announcer";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CHANNEL_ID = createNotificationChannel(notificationManager);
            }

// Create a notification and set the notification channel.
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID) .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle("Incomming Call Announcer")
                    .setContentText("Incomming Call Announcer Notification Will be Removed automatically.")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Incomming Call Announcer Notification Will be Removed automatically."))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentInfo("Incomming Call Announcer Notification Will be Removed automatically.")
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();

            startForeground(100, notification);
        }
        // START_STICKY has the system recreate the service after a kill and call onStartCommand
        // again, possibly with a null intent, which is not read here.
        return Service.START_STICKY;
    }
    public void onCreate() {
        // With "hellow" unset, interval becomes 3000 ms here. Value 1 gives 6000 and value 3 gives
        // 8003. Any other value v gives 2000 * v.
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences("hellow",Context.MODE_PRIVATE);
        intervalSetting = sharedPreferences.getInt("hellow",0);
        if (intervalSetting != 0){
            if (intervalSetting == 1){
                w = 1 * 5000;
                interval  = w+1000;

            }else if (intervalSetting == 3){
                x = 2 * 4000;
                interval = interval + 4000;
                interval = x+intervalSetting;
            }else if (intervalSetting == 0){
                x = 1000 * 4;
                interval = x + intervalSetting;
            }else {
                interval = interval*intervalSetting;
            }

        }else {
            interval = interval + 1000;

        }
        // Gives the first start's stopRepeatingTask a handler to clear.
        mHandler = new Handler();

    }
    /**
     * Creates the foreground notification's channel with importance none and secret lock-screen
     * visibility, and returns its id. AnnounceService uses the same id and name.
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
        // Speaks at once, then re-posts every interval ms.
        if (status == TextToSpeech.SUCCESS) startRepeatingTask();
    }
    /**
     * The finally block re-posts this run even after a swallowed exception, so the loop only stops
     * when removeCallbacks clears it.
     */
    Runnable mRepeatingTask = new Runnable() {
        @Override
        public void run() {
            try {
                context = SpeakUnknownAboveService.this;
                announceCaller();
            } catch (Exception e) {
            } finally {
                mHandler.postDelayed(mRepeatingTask, interval);
            }
        }
    };
    /**
     * The first announcement runs at once on the calling thread; later ones follow every interval
     * ms.
     */
    void startRepeatingTask() {
        mRepeatingTask.run();
    }
    /**
     * Removes pending runs; a null mHandler is ignored.
     */
    void stopRepeatingTask() {
        try {
            mHandler.removeCallbacks(mRepeatingTask);
        }
        catch (NullPointerException E){

        }
    }
    /**
     * Builds the text around CallActivity.unknownNumber from the flags preferences. With a
     * languagecode stored, the engine's locale is set to it and a missing savebefore or saveafter
     * reads as empty. Without one, if neither is saved the default is the number followed by " is
     * calling you". Otherwise Objects.toString turns the missing side into empty text.
     */
    private void announceCaller(){
        SharedPreferences pref = getSharedPreferences("flags",Context.MODE_PRIVATE);
        String languagecode;
        String savebefore;
        String saveafter;
        if (pref.getString("languagecode",null) != null){
            languagecode = pref.getString("languagecode",null);
            savebefore = pref.getString("savebefore","");
            saveafter = pref.getString("saveafter","");
            if (languagecode != null || savebefore != null || saveafter != null){
                mTts.setLanguage(new Locale(languagecode));
                // QUEUE_FLUSH discards any utterance still playing, so repeats never pile up in
                // the engine's queue.
                mTts.speak(savebefore+CallActivity.unknownNumber+saveafter, TextToSpeech.QUEUE_FLUSH, null);
            }
        }else {
            savebefore = pref.getString("savebefore",null);
            saveafter = pref.getString("saveafter",null);
            if (savebefore == null && saveafter == null){
                mTts.speak(CallActivity.unknownNumber+" is calling you", TextToSpeech.QUEUE_FLUSH, null);
            }else {
                mTts.speak(Objects.toString(savebefore,"")+CallActivity.unknownNumber+Objects.toString(saveafter,""), TextToSpeech.QUEUE_FLUSH, null);
            }
        }

    }

    @Override
    public void onUtteranceCompleted(String uttId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop cuts off the current utterance before shutdown releases the engine.
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }
        if (thread != null) {
            stopRunning = true;
        }

        if (t != null) {
            stopRunning = true;
            t = null;

        }
        // This and the engine shutdown both run on the main thread, so no posted run can start
        // between them.
        stopRepeatingTask();
    }


}
