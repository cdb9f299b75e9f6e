/*
 * Speaks an unknown caller's number aloud again and again while the service runs. Each start reads
 * a stored interval choice, drops any earlier handler loop and speech engine, and makes a new
 * TextToSpeech. Its onInit callback starts a Runnable that speaks once and then reposts itself on
 * the main-thread Handler every interval ms. The spoken text wraps a number held in a static field
 * of CallActivity or ReceiverCall with an optional prefix and suffix saved in the "flags"
 * preferences. The loop ends only when stopRepeatingTask removes the pending post, which onDestroy
 * and each new start do before the engine is shut down.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services;

import android.annotation.TargetApi;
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

import androidx.core.app.NotificationCompat;

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.dialer.CallActivity;
import com.norvetra.alert.on.call.caller.name.announcer.discolights.receivers.ReceiverCall;

import java.util.Locale;
import java.util.Objects;

public class SpeakUnknownNoService extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    Context context;
    String data;
    Thread t = null;
    private Handler mHandler;
    /**
     * Delay in ms between announcements. mRepeatingTask reads it at each repost, so a new value
     * takes effect from the next post.
     */
    int interval = 1000;
    int intervalSetting, x, y, w;
    private Thread thread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // getInt returns 0 when the key was never saved, which picks the 5000 ms default below.
        SharedPreferences save = getSharedPreferences("hellow", Context.MODE_PRIVATE);

        intervalSetting = save.getInt("hellow", 0);

        // The interval in ms comes from the stored "hellow" value. 1 gives 5000 and 3 gives 8003.
        // Another value n multiplies the base interval, so 2 gives 2000. 0 (unset) gives 5000.
        // Each start works from the base, not from what onCreate or earlier starts left.
        interval = 1000;
        if (intervalSetting != 0) {
            if (intervalSetting == 1) {
                w = 4000;
                interval = w + 1000;
            } else if (intervalSetting == 3){
                x = 8000;
                interval = x + intervalSetting;
            } else if (intervalSetting == 0) {
                x = 4000;
                interval = x + 1;

            }
            else {
                interval = interval * intervalSetting;
            }

        } else {
            y = 4000;
            interval = interval + y;

        }

        // A new start replaces the loop and the engine of an earlier one.
        stopRepeatingTask();
        // This must come after stopRepeatingTask, because removeCallbacks only clears posts queued
        // on the handler it is called on.
        mHandler = new Handler();
        if (mTts != null) mTts.shutdown();
        // onInit starts the loop once the engine is ready.
        mTts = new TextToSpeech(getBaseContext(), this);
        data = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = createNotificationChannel(notificationManager);
            } else {
                channelId = "Incomming Call Announcer";
            }

            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle("Incomming Call Announcer")
                    .setContentText("Incomming Call Announcer Notification Will be Removed automatically.")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Incomming Call Announcer Notification Will be Removed automatically."))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentInfo("Incomming Call Announcer Notification Will be Removed automatically.")
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build();
            // Only on Android O and later is the service promoted to foreground, using the channel
            // made by createNotificationChannel.
            startForeground(100, notification);
        }
        // The system may restart the service after killing it. This method never reads the intent,
        // so a restart with a null intent still works.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences save = getSharedPreferences("hellow", Context.MODE_PRIVATE);

        // These values last only until onStartCommand recomputes them. The loop starts only from
        // onInit of the engine made there. Here 1 gives 6000, 3 gives 8003, 0 gives 2000, and
        // another n gives 1000 * n from the field's start value.
        intervalSetting = save.getInt("hellow", 0);

        if (intervalSetting != 0) {
            if (intervalSetting == 1) {
                w = 5000;
                interval = w + 1000;
            } else if (intervalSetting == 3){
                x = 8000;
                interval = x + intervalSetting;
            } else if (intervalSetting == 0) {
                x = 4000;
                interval = x + intervalSetting;

            }
            else {
                interval = interval * intervalSetting;
            }

        } else {
            interval = interval + 1000;

        }

        // A handler exists from creation, so the stopRepeatingTask call in the first
        // onStartCommand has one to clear.
        mHandler = new Handler();
    }


    @TargetApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager) {
        String channelId = "my_service_channelid";
        String channelName = "My Foreground Service";

        // With importance none and secret lockscreen visibility, the channel keeps the required
        // foreground notification out of sight.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

        notificationManager.createNotificationChannel(channel);
        // The id is passed to the notification builder, so the two must match.
        return channelId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is given, so the service is only started, never bound.
        return null;
    }

    Runnable mRepeatingTask = new Runnable() {
        @Override
        public void run() {
            // Any exception from announceCaller is swallowed, so the finally block still reposts
            // and one failed announcement does not end the loop.
            try {
                context = SpeakUnknownNoService.this;
                announceCaller();
            } catch (Exception e) {
            } finally {
                //this method will call this runnable after few seconds
                mHandler.postDelayed(mRepeatingTask, interval);
            }
        }
    };

    void startRepeatingTask() {
        // The first run happens at once on the calling thread. Only later runs wait interval ms.
        mRepeatingTask.run();
    }

    //method to stop repeating the task
    void stopRepeatingTask() {
        try {
            // Removing a runnable that is not queued does nothing.
            mHandler.removeCallbacks(mRepeatingTask);
        } catch (NullPointerException ignored) {
        }
    }


    private TextToSpeech mTts;


    @Override
    public void onInit(int status) {
        // The first announcement runs right here. Later ones come from the handler every interval ms.
        if (status == TextToSpeech.SUCCESS) startRepeatingTask();
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {

    }

    private void announceCaller() {
        SharedPreferences save = getSharedPreferences("flags", Context.MODE_PRIVATE);
        // When a language code is saved, the name comes from CallActivity.unknownNumber. Otherwise it
        // comes from ReceiverCall.unknownNumber.
        if (save.getString("languagecode", null) != null) {
            // The fallback is null, so the code reaches this point only with a non-null language
            // code.
            String language = save.getString("languagecode", null);
            String beforename = save.getString("savebefore", "");
            String aftername = save.getString("saveafter", "");
            if (language == null && beforename == null && aftername == null) {

            } else {
                // The saved string is used as a language code, for example "en".
                mTts.setLanguage(new Locale(language));
                // QUEUE_FLUSH drops any speech still playing or queued, so repeats never pile up
                // behind each other.
                mTts.speak(beforename + CallActivity.unknownNumber + aftername, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            String beforename = save.getString("savebefore", null);
            String aftername = save.getString("saveafter", null);

            if (beforename == null && aftername == null) {
                // With neither a prefix nor a suffix saved, a fixed phrase follows the number.
                mTts.speak(ReceiverCall.unknownNumber + " calling you", TextToSpeech.QUEUE_FLUSH, null);
            } else {
                // A missing side becomes "". For example, prefix "Call from " and no suffix gives
                // "Call from " plus the number.
                mTts.speak(Objects.toString(beforename, "") + ReceiverCall.unknownNumber + Objects.toString(aftername, ""), TextToSpeech.QUEUE_FLUSH, null);

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread.stop();
        }

        if (t != null) {
            t = null;
        }

        // The pending post is removed before shutdown, so the runnable cannot run against a
        // released engine.
        stopRepeatingTask();
        if (mTts != null) mTts.shutdown();
    }

}
