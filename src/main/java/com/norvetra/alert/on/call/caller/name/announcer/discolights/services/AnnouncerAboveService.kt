/*
 * Speaks the incoming caller's name or number through the shared MyApplication.textToSpeech
 * engine, repeated a set number of times, but only when the current ringer mode is switched on in
 * the preferences. onCreate loads the preference file and, on Android O and later, puts the
 * service in the foreground. Each start command removes any running loop and calls
 * startRepeatingTask. That method checks the ringer mode against its flag and may call
 * startSpeaking, which posts a self-reposting Runnable on the main-thread handler. The loop ends
 * when announcedCount reaches repeatCount, and onDestroy stops the engine and removes the
 * Runnable.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.CallActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyApplication

class AnnouncerAboveService : Service() {

    /**
     * The handler uses the main looper, so the announcement loop runs on the main thread. onCreate
     * replaces this instance before any task is posted.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreate. startRepeatingTask and startSpeaking dereference it with !!, so they
     * rely on onCreate having run first.
     */
    var prefs : SharedPreferences? = null
    var audioManager : AudioManager? = null

    /**
     * Reset to 0 by every startSpeaking call, so each start command counts its repeats from zero.
     */
    private var announcedCount : Int = 0

    var channelID = ""
    var silentCall = false
    var vibrateCall = false
    var ringCall = false
    var nameAnnounce = false
    var unknownNameAnnounce = false
    private var repeatCount = 0;

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Every start command reads the preferences again and may start a new announcement loop.
        // With START_STICKY the system can restart the service with a null intent.
        // A loop still running for an earlier start is removed first.
        stopRepeatingTask()
        startRepeatingTask()

        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()

        mHandler = Handler(Looper.getMainLooper())

        // All preference keys read in this service, such as callSpeakRing, repeatVoice and
        // startbefore, come from this one file.
        prefs = this.getSharedPreferences("MyCallAnnouncerFlashSharedPreferences", Context.MODE_PRIVATE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            channelID = if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
                createNotificationChannel(notificationManager)
            } else {
                "Incomming Call Announucer"
            }

            val notificationBuilder = NotificationCompat.Builder(this, channelID )
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle("Incomming Call Announucer")
                .setContentText("Incomming Call Annoucer Notification will be remove automatically.")
                .setStyle(NotificationCompat.BigTextStyle().bigText("Incomming Call Annoucer Notification will be remove automatically."))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            val notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentInfo("Incomming Call Annoucer Notification will be remove automatically.")
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
            // Notification id 100 keeps the service in the foreground. Below Android O no
            // notification is posted and the service stays a background service.
            startForeground(100, notification)
        }

    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(notificationManager: NotificationManager): String{
        // This also overwrites the channelID field, so the field and the return value hold the
        // same id.
        channelID = "my_service_channelid"
        val channelName = "My Foreground Service"
        val channel = NotificationChannel(
            channelID,
            channelName, NotificationManager.IMPORTANCE_MIN
        )

        // The importance is lowered to NONE before the channel is registered, so the channel is
        // registered with NONE, not with the MIN passed to the constructor.
        channel.importance = NotificationManager.IMPORTANCE_NONE
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        notificationManager.createNotificationChannel(channel)
        return channelID
    }

    private fun startSpeaking(announceName : Boolean, announceUnknown : Boolean) {

        // The default sentence is used only when both keys are missing. If either key is set, the
        // custom branch below concatenates both values around the name or number.
        val savedBefore = prefs!!.getString("startbefore", null)
        val savedAfter = prefs!!.getString("startend", null)

        // Defaults to 1 announcement. If "repeatVoice" is 0, announcedCount already equals
        // repeatCount on the first pass, so nothing is spoken.
        repeatCount = prefs!!.getInt("repeatVoice", 1)
        announcedCount = 0

        // Re-posts itself until the announcement has been spoken `repeatCount` times
        mRepeatingTask = Runnable {
            // announcedCount counts announcements handed to the engine. The loop ends once it
            // equals repeatCount, for example after 3 announcements when "repeatVoice" is 3.
            if (announcedCount == repeatCount) {
                mHandler.removeCallbacks(mRepeatingTask!!)
            } else {

                if (savedBefore == null && savedAfter == null) {

                    // While the engine is busy, the pass speaks nothing and leaves the count
                    // alone, then posts again. The loop therefore keeps polling until the current
                    // speech ends.
                    if (!MyApplication.textToSpeech.isSpeaking) {
                        announcedCount += 1

                        // If announceName is true but the name is empty, the number is spoken only
                        // when announceUnknown is set. If neither applies, the count still rises
                        // with nothing spoken.
                        if (announceName && TextUtils.isEmpty(CallActivity.name).not()) {

                            Log.e("TAGRESULT", "One")
                            // QUEUE_FLUSH drops whatever the engine is saying or has queued,
                            // including speech from other users of the shared engine.
                            MyApplication.textToSpeech.speak(CallActivity.name + " is calling you", TextToSpeech.QUEUE_FLUSH, null,TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED)

                        } else if (announceUnknown) {

                            Log.e("TAGRESULT", "Two")
                            MyApplication.textToSpeech.speak("Hello Sir " + CallActivity.number + " is calling you", TextToSpeech.QUEUE_FLUSH, null,TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED)

                        }
                    }
                } else {
                    if (!MyApplication.textToSpeech.isSpeaking) {

                        announcedCount += 1

                        // With custom text, if neither branch matches, nothing is spoken but
                        // announcedCount was still increased. The loop still ends after repeatCount
                        // passes.
                        if (announceName && !TextUtils.isEmpty(CallActivity.name)) {

                            MyApplication.textToSpeech.speak(
                                savedBefore + CallActivity.name + savedAfter,
                                TextToSpeech.QUEUE_FLUSH,
                                null,
                                TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
                            )

                        } else if(announceUnknown){

                            MyApplication.textToSpeech.speak(
                                savedBefore + CallActivity.number + savedAfter,
                                TextToSpeech.QUEUE_FLUSH,
                                null,
                                TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
                            )
                        }
                    }
                }
                // The Runnable re-posts with no delay, so passes repeat as fast as the main looper
                // allows until the count is reached.
                mHandler.post(mRepeatingTask!!)
                Log.e("TAGRESULT" , "$announcedCount")
            }
        }

        // The first pass runs on the next turn of the main looper, not inside this call.
        mHandler.post(mRepeatingTask!!)

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private var mRepeatingTask: Runnable? = null

    /**
     * The flags are read again on every start, so changes to the preferences apply to the next
     * call. Only the flag for the current ringer mode matters. For example, in silent mode with
     * callSpeakSilent true, speaking starts even if callSpeakRing is false.
     */
    fun startRepeatingTask() {

        audioManager = (getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        silentCall = prefs!!.getBoolean("callSpeakSilent", false)
        vibrateCall = prefs!!.getBoolean("callSpeakVibrate", false)
        ringCall = prefs!!.getBoolean("callSpeakRing", false)

        nameAnnounce = prefs!!.getBoolean("callAnnouncer", false)
        unknownNameAnnounce = prefs!!.getBoolean("unknownAnnouncer", false)

        Log.e("TAGRESULT" , "$nameAnnounce")

        // A ringer mode outside these three cases starts nothing. When the matching flag is false,
        // no loop is started either.
        when (audioManager!!.ringerMode) {

            AudioManager.RINGER_MODE_VIBRATE -> {

                Log.e("TAGRESULT", "Vibrate Mode")

                if (vibrateCall){
                    startSpeaking(nameAnnounce, unknownNameAnnounce)
                }
            }

            AudioManager.RINGER_MODE_SILENT -> {

                Log.e("TAGRESULT", "Silent mode")

                if (silentCall){
                    startSpeaking(nameAnnounce, unknownNameAnnounce)
                }
            }

            AudioManager.RINGER_MODE_NORMAL -> {

                Log.e("TAGRESULT", "Normal Mode")
                Log.e("TAGRESULT", "Ringcall" + ringCall)

                if (ringCall){
                    startSpeaking(nameAnnounce, unknownNameAnnounce)
                }
            }
        }
    }

    /**
     * mRepeatingTask stays null if speaking never started. The caught NullPointerException keeps
     * onDestroy from failing.
     */
    private fun stopRepeatingTask() {
        try {
            mHandler.removeCallbacks(mRepeatingTask!!)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * stop() halts the shared engine, so any speech from another service is cut off as well.
     */
    override fun onDestroy() {

        super.onDestroy()

        if (MyApplication.textToSpeech != null) {
            MyApplication.textToSpeech.stop()
        }

        stopRepeatingTask()
    }
}
