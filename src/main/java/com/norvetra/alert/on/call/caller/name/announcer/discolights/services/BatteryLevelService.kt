/*
 * Announces the battery level through the shared MyApplication.textToSpeech engine when charge
 * reaches 100% or falls below 20%, depending on preferences and the ringer mode. onCreate
 * registers a receiver for ACTION_BATTERY_CHANGED. On every broadcast it reads the flags again
 * from MyPrefHelper, then applies the full and low checks for the current ringer mode. In vibrate
 * and silent mode the checks run only if batteryVibrate or batterySilent is set; in normal mode
 * they always run. onStartCommand only sets up the foreground notification on Android O and later,
 * and onDestroy unregisters the receiver.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.core.app.NotificationCompat
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyApplication

class BatteryLevelService : Service() {

    /**
     * Both are initialised in onCreate before the receiver is registered. The receiver reads them,
     * so they must be set before the first broadcast arrives.
     */
    lateinit var myPrefs: MyPrefHelper
    lateinit var audioManager: AudioManager

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Log.e("Service", "Service is onstart running")

        // This runs on every start command, reusing channel id "my_channel_01" and notification id
        // 1. Below Android O the service does not enter the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val NOTIFICATION_CHANNEL_ID = "my_channel_01"
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                channel
            )

            val notification: Notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("")
                .setContentText("").build()
            startForeground(1, notification)
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    var batteryEnable = false
    var batteryFull = false
    var batteryLow = false
    var batterySilent = false
    var batteryVibrate = false
    // Set when this service speaks the low warning, cleared at the next update at 20 or above.
    var lowWarned = false

    override fun onCreate() {
        super.onCreate()

        myPrefs = MyPrefHelper(this)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        Log.e("Service", "Service is oncreate running")

        batteryBroadCastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The level defaults to 0 when the extra is absent. A value of 0 falls under the
                // below-20 branch and is announced as low.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)

                // The flags are read again on each broadcast, so a preference change takes effect
                // at the next battery update without restarting the service.
                batteryFull = myPrefs.getBoolean("batteryFull")
                batteryLow = myPrefs.getBoolean("batteryLow")
                batterySilent = myPrefs.getBoolean("batterySilent")
                batteryVibrate = myPrefs.getBoolean("batteryVibrate")

                // The flags only matter for the ringer mode in effect when the broadcast arrives.
                // For example, batterySilent is ignored while the phone is in vibrate mode.
                when (audioManager.ringerMode) {

                    AudioManager.RINGER_MODE_VIBRATE -> {

                        if (batteryVibrate){
                            // The full and low checks are independent: with both flags on, 100
                            // is announced as full and 10 as low.
                            if (batteryFull){
                                if (level == 100){
                                    // Nothing records that the full level was announced. Each
                                    // broadcast at 100 finds the engine idle and speaks it again.
                                    // An update that arrives while the engine is busy is skipped,
                                    // with no retry until the next broadcast.
                                    if (!MyApplication.textToSpeech.isSpeaking) {
                                        MyApplication.textToSpeech.speak("The Battery level is $level%", TextToSpeech.QUEUE_FLUSH, null)
                                    }
                                }
                            }
                            if (batteryLow){
                                // Levels 19 and below warn. At 20 or above, the engine is stopped
                                // only right after this service's own warning, so announcements
                                // from other services are not cut off.
                                if (level < 20){
                                    if (!MyApplication.textToSpeech.isSpeaking) {
                                        // lowWarned does not block repeats. Each broadcast below
                                        // 20 with an idle engine speaks the warning again and sets
                                        // the flag again.
                                        MyApplication.textToSpeech.speak("The Battery level is $level% So, Please charge your device" , TextToSpeech.QUEUE_FLUSH, null)
                                        lowWarned = true
                                    }
                                }
                                else{
                                    if (lowWarned && MyApplication.textToSpeech.isSpeaking){
                                        MyApplication.textToSpeech.stop()
                                    }
                                    lowWarned = false
                                }
                            }
                        }
                    }

                    AudioManager.RINGER_MODE_SILENT -> {

                        if (batterySilent){
                            if (batteryFull){
                                if (level == 100){
                                    if (!MyApplication.textToSpeech.isSpeaking) {
                                        MyApplication.textToSpeech.speak("The Battery level is $level%", TextToSpeech.QUEUE_FLUSH, null)
                                    }
                                }
                            }
                            if (batteryLow){
                                if (level < 20){
                                    if (!MyApplication.textToSpeech.isSpeaking) {
                                        MyApplication.textToSpeech.speak("The Battery level is $level% So, Please charge your device" , TextToSpeech.QUEUE_FLUSH, null)
                                        lowWarned = true
                                    }
                                }
                                else{
                                    if (lowWarned && MyApplication.textToSpeech.isSpeaking){
                                        MyApplication.textToSpeech.stop()
                                    }
                                    lowWarned = false
                                }
                            }
                        }
                    }

                    // In normal mode there is no mode-specific flag, so batteryFull and batteryLow
                    // alone decide what is spoken.
                    AudioManager.RINGER_MODE_NORMAL -> {

                        if (batteryFull){
                            if (level == 100){
                                // This log line appears only on the normal-mode path.
                                Log.d("BATTER_LEVEL" , "100%")
                                if (!MyApplication.textToSpeech.isSpeaking) {
                                    MyApplication.textToSpeech.speak("The Battery level is $level%", TextToSpeech.QUEUE_FLUSH, null)

                                }
                            }
                        }
                        if (batteryLow){
                            if (level < 20){
                                if (!MyApplication.textToSpeech.isSpeaking) {
                                    MyApplication.textToSpeech.speak("The Battery level is $level% So, Please charge your device" , TextToSpeech.QUEUE_FLUSH, null)
                                    lowWarned = true
                                }
                            }
                            else{
                                if (lowWarned && MyApplication.textToSpeech.isSpeaking){
                                    MyApplication.textToSpeech.stop()
                                }
                                lowWarned = false
                            }
                        }
                    }
                }
            }
        }

        // The broadcast is sticky, so the receiver fires right away with the current state.
        this.registerReceiver(batteryBroadCastReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same instance registered in onCreate is unregistered here.
        unregisterReceiver(batteryBroadCastReceiver)
    }

    /**
     * This is declared after onCreate in the source but initialised to null when the object is
     * constructed. onCreate then overwrites it before registering the receiver.
     */
    private var batteryBroadCastReceiver : BroadcastReceiver? = null

}
