/*
 * Blinks the camera torch over and over while the service runs. On Android O and later, onCreate
 * first puts the service in the foreground with a silent, ongoing notification on a hidden
 * channel. It then picks a camera id and starts the blink loop. Above API M each blink switches
 * the torch through CameraManager; older versions open the legacy Camera in torch mode, and
 * turnOffFlashLight later releases it through the shared cam field. Every blink reposts itself on
 * the main looper until stopRepeatingTask removes it, which onDestroy does.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R

class FlashService : Service() {
    var context: Context? = null
    /**
     * Opened by turnOnFlashLight2 and released and nulled by turnOffFlashLight on each legacy-path
     * blink.
     */
    var cam: android.hardware.Camera? = null
    lateinit var cameraManager: CameraManager
    /**
     * Stays null when no camera is listed or listing throws; the torch calls then throw
     * NullPointerException, which the blink task's outer catch absorbs while the loop keeps
     * rescheduling.
     */
    private var cameraId: String? = null
    var channelId: String = ""

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // onCreate has already started the loop, so this call drops the pending post and blinks
        // once at once rather than starting a second loop; START_STICKY asks the system to
        // recreate the service after it is killed.
        startRepeatingTask()
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            } else {
                "Incoming Flash Light"
            }

            val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle("Incoming Flash Light")
                .setContentText(
                    "Incoming Flash Light notification will be remove automatically."
                )
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText("Incoming Flash Light notification will be remove automatically.")
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            val notification = builder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentInfo("Incoming Flash Light notification will be remove automatically.")
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build()
            // Below O no foreground notification is posted.
            startForeground(100, notification)
        }
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            if (cameraManager.cameraIdList != null) {
                // The torch is driven through the first camera id the system reports, if any.
                cameraId = cameraManager.cameraIdList.getOrNull(0)
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        startRepeatingTask()
    }

    /**
     * The channel is built at minimum importance and lowered to none before it is registered, with
     * secret lock-screen visibility; the returned id ties the foreground notification to it.
     */
    private fun createNotificationChannel(notificationManager: NotificationManager): String {
        val channelId = "my_service_channelid"
        val channelName = "My Foreground Service"
        val channel = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_MIN
        )
        channel.importance = NotificationManager.IMPORTANCE_NONE
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        notificationManager.createNotificationChannel(channel)
        return channelId
    }

    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private fun startRepeatingTask() {
        // The first blink runs right away on the calling thread. Each later blink is posted to the
        // main looper. A pending post is dropped first, so only one blink loop runs.
        mHandler.removeCallbacks(mRepeatingTask)
        mRepeatingTask.run()
    }

    fun stopRepeatingTask() {
        // Dropping the pending post stops the blink loop, even when the torch call below throws.
        mHandler.removeCallbacks(mRepeatingTask)
        try {
            // The same API split as the blink task: torch mode above M, legacy camera release
            // otherwise.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                cameraManager.setTorchMode(cameraId!!, false)
            } else {
                turnOffFlashLight()
            }
        } catch (e: NullPointerException) {
        } catch (e: CameraAccessException) {
        }
    }

    // Flashes the torch once, then schedules itself again
    private val mRepeatingTask: Runnable = object : Runnable {
        override fun run() {
            try {
                context = this@FlashService
                // The check is strictly greater than M, so API 23 itself takes the legacy Camera
                // path.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    try {
                        cameraManager.setTorchMode(cameraId!!, true)
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }
                    // Sleeps block the thread running the blink. Above M the torch stays on about
                    // 40 ms, then 50 ms more pass, then the 700 ms delay, so a blink starts
                    // roughly every 790 ms.
                    Thread.sleep(40)
                    try {
                        cameraManager.setTorchMode(cameraId!!, false)
                    } catch (e: CameraAccessException) {
                    }
                } else {
                    turnOnFlashLight2()
                }
                Thread.sleep(50)
                // On the newer path cam is null, so this call only checks the flash feature.
                turnOffFlashLight()
            } catch (e: Exception) {
            } finally {
                // Sits in finally so the next blink is scheduled even when a torch call throws;
                // only removing the callback ends the loop.
                mHandler.postDelayed(this, 700L)
            }
        }
    }

    /**
     * Does nothing when the device reports no flash feature; otherwise it frees the legacy camera
     * so the next Camera.open can succeed.
     */
    fun turnOffFlashLight() {
        try {
            if (isCameraFlashAvailable) {
                if (cam != null) {
                    cam!!.stopPreview()
                }
                if (cam != null) {
                    cam!!.release()
                }
                cam = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun turnOnFlashLight2() {
        try {
            if (isCameraFlashAvailable) {
                // Opens a fresh camera on every blink; if opening throws, the exception is printed
                // and cam keeps its previous value.
                cam = android.hardware.Camera.open()
                // Camera.getParameters returns a copy, so the torch mode takes effect only once
                // the copy is set back.
                val p = cam?.parameters
                p?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                if (cam != null) {
                    cam!!.parameters = p
                }
                if (cam != null) {
                    cam!!.startPreview()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queried on every call, not cached.
     */
    private val isCameraFlashAvailable: Boolean
        get() = baseContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here removes the pending blink and switches the torch off, so it is not left
        // lit after the service ends.
        stopRepeatingTask()
    }
}
