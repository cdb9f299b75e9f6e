/*
 * Reads incoming notifications aloud when they come from the SMS app, WhatsApp or WhatsApp
 * Business, using the app-wide TextToSpeech instance. For each posted notification, the feature
 * flags are first reloaded from private preferences and the sender package is mapped to a code. A
 * handler for that code then uses the current ringer mode to pick which flag gates the
 * announcement, and further flags decide whether the sender, the body or a call is spoken. For
 * SMS, a flash-light service can also be started and is stopped 1.5 seconds later or when the
 * notification is removed. The title and text of the last notification are kept in shared fields.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services

import android.app.Notification
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.speech.tts.TextToSpeech
import android.util.Log
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.MyApplication.Companion.textToSpeech

/**
 * The system delivers posted and removed notifications to the overridden callbacks once this
 * listener is enabled and bound.
 */
class NotifListenerService : NotificationListenerService() {
    /**
     * Both fields are set only in onCreate, and every later use dereferences them with !!, so they
     * must be initialised before any callback runs.
     */
    private var audioManager: AudioManager? = null
    private var prefs: SharedPreferences? = null

    override fun onCreate() {
        super.onCreate()
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Every flag is read from this private preferences file, and a key that is missing reads
        // as false.
        prefs =
            getSharedPreferences("MyCallAnnouncerFlashSharedPreferences", MODE_PRIVATE)
    }

    /**
     * Returning the superclass binder keeps the binding that NotificationListenerService supplies
     * for receiving notifications.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return super.onBind(intent)
    }

    /**
     * These flags start false and are overwritten by setFeaturesPreferences before each posted
     * notification is handled.
     */
    var messageEnable = false
    var messageName = false
    var messageBody = false
    var messageVibrate = false
    var messageSilent = false
    var whatsappEnable = false
    var whatsappMessage = false
    var whatsappVibrate = false
    var whatsappSilent = false
    var whatsappCall = false
    var messageFlashLight = false

    /**
     * Reloading on every notification lets a changed setting apply to the next notification
     * without restarting the service. Some keys differ from the field names: messageBody comes
     * from "messageSpeak", messageFlashLight from "sms" and whatsappVibrate from "nameWhatsapp".
     */
    fun setFeaturesPreferences() {
        messageName = prefs!!.getBoolean("messageName", false)
        messageBody = prefs!!.getBoolean("messageSpeak", false)
        messageVibrate = prefs!!.getBoolean("messageVibrate", false)
        messageSilent = prefs!!.getBoolean("messageSilent", false)
        messageEnable = prefs!!.getBoolean("messageEnable", false)
        messageFlashLight = prefs!!.getBoolean("sms", false)

        whatsappEnable = prefs!!.getBoolean("whatsappEnable", false)
        whatsappMessage = prefs!!.getBoolean("messageWhatsapp", false)
        whatsappVibrate = prefs!!.getBoolean("nameWhatsapp", false)
        whatsappSilent = prefs!!.getBoolean("silentWhatsapp", false)
        whatsappCall = prefs!!.getBoolean("callWhatsapp", false)
    }

    /**
     * The flags are refreshed before dispatch so that the handlers see current settings. Only
     * NullPointerException is caught, which includes a null sbn; any other exception propagates
     * out of the callback.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {

        try {

            setFeaturesPreferences()


            Log.d("RESULT","notification's")
            // Code 0, returned for any other package, matches no branch, so such notifications are
            // ignored.
            when (matchNotificationCode(sbn!!)) {
                // The SMS path checks messageEnable inside messageFeatures, while the WhatsApp
                // path checks whatsappEnable here before calling its handler.
                ApplicationPackageNames.SMS_PACK_NAME_CODE -> messageFeatures(sbn)

                ApplicationPackageNames.WHATSAPP_PACK_NAME_CODE -> {
                    Log.d("RESULT", whatsappEnable.toString())
                    if (whatsappEnable)
                        whatsAppFeatures(sbn)
                }
            }


        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    /**
     * messageBody takes priority over messageName, so a body announcement replaces the name-only
     * one. For example, in normal mode with messageBody on, a notification titled "Alice" with
     * text "Hi" is spoken as "…received from Alice and the message is Hi". Normal mode needs no
     * extra flag, vibrate mode needs messageVibrate and silent mode needs messageSilent. The flash
     * runs only when a speaking branch is chosen.
     */
    private fun messageFeatures(sbn: StatusBarNotification) {
        if (messageEnable) {
            Log.d("Message enable", messageEnable.toString())
            if (sbn.notification.extras != null) {
                // Plain and styled texts are both read. When an extra is absent, getCharSequence
                // gives null and toString() turns it into the literal "null", which is then
                // spoken. When extras itself is null, title and text keep the previous
                // notification's values.
                title = sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
                text = sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
            }
            when (audioManager!!.ringerMode) {
                AudioManager.RINGER_MODE_NORMAL -> if (messageBody) {
                    // An announcement that arrives while speech is still playing is dropped rather
                    // than interrupting it, so QUEUE_FLUSH only has an effect when the engine is
                    // idle.
                    if (!textToSpeech.isSpeaking) {
                        textToSpeech.speak(
                            "Hello a standard messeage is received from $title" + " and the message is " + text,
                            TextToSpeech.QUEUE_FLUSH,
                            null
                        )
                    }
                    // The flash runs even if speech was skipped because the engine was busy. The
                    // delayed stop runs after 1500 ms on the main looper, even if the service was
                    // already stopped because the notification was removed.
                    if (messageFlashLight) {
                        startFlashService()
                        Handler(Looper.getMainLooper()).postDelayed({ stopFlashService() }, 1500)
                    }
                } else if (messageName) {
                    if (!textToSpeech.isSpeaking) {
                        textToSpeech.speak(
                            "Hello a standard messeage is received from $title",
                            TextToSpeech.QUEUE_FLUSH,
                            null
                        )
                    }
                    if (messageFlashLight) {
                        startFlashService()
                        Handler(Looper.getMainLooper()).postDelayed({ stopFlashService() }, 1500)
                    }
                }


                // With messageVibrate off, vibrate mode produces neither speech nor flash.
                AudioManager.RINGER_MODE_VIBRATE -> if (messageVibrate) {


                    if (messageBody) {
                        if (!textToSpeech.isSpeaking) {
                            textToSpeech.speak(
                                "Hello a standard messeage is received from $title" + " and the message is " + text,
                                TextToSpeech.QUEUE_FLUSH,
                                null
                            )
                        }
                        if (messageFlashLight) {
                            startFlashService()
                            Handler(Looper.getMainLooper()).postDelayed({ stopFlashService() }, 1500)
                        }
                    } else if (messageName) {
                        if (!textToSpeech.isSpeaking) {
                            textToSpeech.speak(
                                "Hello a standard messeage is received from $title",
                                TextToSpeech.QUEUE_FLUSH,
                                null
                            )
                        }
                        if (messageFlashLight) {
                            startFlashService()
                            Handler(Looper.getMainLooper()).postDelayed({ stopFlashService() }, 1500)
                        }
                    }

                }

                // With messageSilent off, silent mode produces neither speech nor flash.
                AudioManager.RINGER_MODE_SILENT -> if (messageSilent) {

                    if (messageBody) {
                        if (!textToSpeech.isSpeaking) {
                            textToSpeech.speak(
                                "Hello a standard message is received from $title" + " and the message is " + text,
                                TextToSpeech.QUEUE_FLUSH,
                                null
                            )
                        }
                        if (messageFlashLight) {
                            startFlashService()
                            Handler(Looper.getMainLooper()).postDelayed({ stopFlashService() }, 1500)
                        }
                    } else if (messageName) {
                        if (!textToSpeech.isSpeaking) {
                            textToSpeech.speak(
                                "Hello a standard messeage is received from $title",
                                TextToSpeech.QUEUE_FLUSH,
                                null
                            )
                        }
                        if (messageFlashLight) {
                            startFlashService()
                            Handler(Looper.getMainLooper()).postDelayed({ stopFlashService() }, 1500)
                        }
                    }
                }
            }
        }
    }

    /**
     * The SMS and WhatsApp handlers share these fields, and their values persist from one
     * notification to the next.
     */
    var title: String = ""
    var text: String = ""
    /**
     * isCall is recomputed from text on every WhatsApp notification.
     */
    var isCall = false

    /**
     * This handler never starts the flash service. For example, text "Incoming voice call" with
     * whatsappCall on, in normal mode, is spoken as "…call is received from" followed by the
     * title. Text "Ringing…" sets isCall but is not spoken.
     */
    private fun whatsAppFeatures(sbn: StatusBarNotification) {
        Log.d("RESULTA", "whatsapp enable")
        if (sbn.notification.extras != null) {
            title = sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
            text = sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        }
        // Treat the notification as a call when its text looks like a call status
        isCall =
            (text == "Incoming voice call" || text.contains("voice calls") || text.contains("voice call") ||  text.contains(
                "Ringing"
            ) || text.contains("Calling"))
        // Normal mode needs no further flag, vibrate mode needs whatsappVibrate and silent mode
        // needs whatsappSilent. After that, the call and message branches are the same in all
        // three modes.
        when (audioManager!!.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> {
                Log.d("RESULTCALL", "normal")
                Log.d("RESULTCALL", "$whatsappCall")
                if (isCall && whatsappCall) {
                    // Ringing or calling status texts stay silent even with call announcements on.
                    // A call notification with whatsappCall off also says nothing, because the
                    // message branch requires !isCall.
                    if (!(text.contains("Ringing") || text.contains("Calling"))) {
                        if (!textToSpeech.isSpeaking) {
                            textToSpeech.speak(
                                "Hello a  WhatsApp call is received from $title",
                                TextToSpeech.QUEUE_FLUSH,
                                null
                            )
                        }
                    }
                } else if (whatsappMessage && !isCall) {
                    // The same busy check as for SMS applies, so an announcement that arrives
                    // while speech is playing is lost.
                    if (!textToSpeech.isSpeaking) {
                        textToSpeech.speak(
                            "Hello a WhatsApp messeage is received from " + title + " and the message is " + text,
                            TextToSpeech.QUEUE_FLUSH,
                            null
                        )
                    }
                }
            }



            // whatsappVibrate is loaded from the "nameWhatsapp" key but acts here as the gate for
            // vibrate mode.
            AudioManager.RINGER_MODE_VIBRATE -> if (whatsappVibrate) {
                Log.d("RESULTCALL", "vibrateifstatement")
                Log.d("RESULTCALL", isCall.toString() + "")
                if (isCall && whatsappCall) {
                    Log.d("RESULTCALL", "innerifstatement")
                    if (!(text.contains("Ringing") || text.contains("Calling"))) {
                        if (!textToSpeech.isSpeaking) {
                            textToSpeech.speak(
                                "Hello a  WhatsApp call is received from  $title",
                                TextToSpeech.QUEUE_FLUSH,
                                null
                            )
                        }
                    }
                } else if (whatsappMessage && !isCall) {
                    Log.d("RESULTCALL", "innerelse")
                    if (!textToSpeech.isSpeaking) {
                        textToSpeech.speak(
                            "Hello a WhatsApp messeage is received from " + title + " and the message is " + text,
                            TextToSpeech.QUEUE_FLUSH,
                            null
                        )
                    }
                }

            }

            // With whatsappSilent off, WhatsApp notifications stay silent in silent mode whatever
            // the call and message flags are.
            AudioManager.RINGER_MODE_SILENT -> if (whatsappSilent) {
                if (isCall && whatsappCall) {
                    Log.d("RESULTA", "Yes")
                    if (!(text.contains("Ringing") || text.contains("Calling"))) {
                        if (!textToSpeech.isSpeaking) {
                            textToSpeech.speak(
                                "Hello a  WhatsApp call is received from $title",
                                TextToSpeech.QUEUE_FLUSH,
                                null
                            )
                        }
                    }
                } else if (whatsappMessage && !isCall) {
                    if (!textToSpeech.isSpeaking) {
                        textToSpeech.speak(
                            "Hello a WhatsApp messeage is received from $title" +
                                    " and the message is $text",
                            TextToSpeech.QUEUE_FLUSH,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Package names are compared exactly. Both WhatsApp packages share code 1, so they are handled
     * identically.
     */
    private object ApplicationPackageNames {
        const val SMS_PACK_NAME = "com.google.android.apps.messaging"
        const val WHATSAPP_PACK_NAME = "com.whatsapp"
        const val WHATSAPP_BUSINESS_PACK_NAME = "com.whatsapp.w4b"
        const val WHATSAPP_PACK_NAME_CODE = 1
        const val SMS_PACK_NAME_CODE = 2
    }

    /**
     * On Android 8.0 and later, a background start has to go through startForegroundService, and
     * the platform then expects the started service to call startForeground shortly after.
     */
    fun startFlashService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, FlashService::class.java))
        } else {
            startService(Intent(this, FlashService::class.java))
        }
    }

    /**
     * Calling stopService when FlashService is not running simply returns false, so the delayed
     * and removal-triggered stops can both run.
     */
    fun stopFlashService() {
        stopService(Intent(this, FlashService::class.java))
    }


    /**
     * Removing a notification from any of the three packages stops the flash, even if the flash
     * was never started for it. Other packages are ignored.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        when (matchNotificationCode(sbn!!)) {
            ApplicationPackageNames.WHATSAPP_PACK_NAME_CODE -> {
                stopFlashService()
            }
            ApplicationPackageNames.SMS_PACK_NAME_CODE -> {
                stopFlashService()
            }
        }
    }

    /**
     * The package name is mapped to a handler code. For example, "com.whatsapp.w4b" returns 1,
     * "com.google.android.apps.messaging" returns 2, and anything else falls through to 0.
     */
    private fun matchNotificationCode(sbn: StatusBarNotification): Int {
        when (sbn.packageName) {
            ApplicationPackageNames.WHATSAPP_PACK_NAME -> {
                return ApplicationPackageNames.WHATSAPP_PACK_NAME_CODE
            }
            ApplicationPackageNames.WHATSAPP_BUSINESS_PACK_NAME -> {
                return ApplicationPackageNames.WHATSAPP_PACK_NAME_CODE
            }
            ApplicationPackageNames.SMS_PACK_NAME -> return ApplicationPackageNames.SMS_PACK_NAME_CODE
        }
        return 0
    }
}
