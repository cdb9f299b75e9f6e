/*
 * Turns each incoming Firebase Cloud Messaging message into a high-importance system notification
 * that opens NewHomeActivity when tapped. onMessageReceived takes the title and body from the
 * message's notification payload and passes them to showNotification. showNotification creates the
 * channel on Android O and later, then posts the notification. onNewToken only logs the new token.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewHomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebasePushNotificationService : FirebaseMessagingService() {
    /**
     * Reassigned by showNotification on every call, and null until the first message arrives.
     */
    var notificationManager: NotificationManager? = null

    /**
     * Serves as both the channel id and its visible name; the builder uses the same id, so posted
     * notifications land in this channel.
     */
    val channelID = "Call Announcer Notification"

    override fun onMessageReceived(message: RemoteMessage) {
        Log.e(javaClass.name, message.toString())
        // A message without a notification payload yields null here; both nulls become empty
        // strings, and a notification with blank text is still posted.
        val notificationTitle: String? = message.notification?.title
        val notificationBody: String? = message.notification?.body

        showNotification(
            notificationTitle = notificationTitle ?: "",
            notificationBody = notificationBody ?: ""
        )
        super.onMessageReceived(message)
    }

    private fun showNotification(notificationTitle: String, notificationBody: String) {

        // Because the id is fixed, each new message replaces the notification already shown
        // instead of adding another.
        val notificationId = 213
        val intent = Intent(this@FirebasePushNotificationService, NewHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            this@FirebasePushNotificationService,
            514,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If a channel with this id already exists, later calls keep it, and the system does
            // not change the importance it was first given.
            val channel =
                NotificationChannel(channelID, "Call Announcer Notification", NotificationManager.IMPORTANCE_HIGH)
            if (notificationManager != null) {
                notificationManager!!.createNotificationChannel(channel)
            }
        }
        // The priority applies on pre-O devices, where channel importance does not exist;
        // auto-cancel removes the notification once it is tapped.
        val notification = NotificationCompat
            .Builder(this, channelID)
            .setContentTitle(notificationTitle)
            .setContentText(notificationBody)
            .setSmallIcon(R.drawable.ic_notifications)
            .setCategory(Notification.CATEGORY_PROMO)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        notificationManager?.notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        Log.e(javaClass.name, token)

        super.onNewToken(token)
    }
}
