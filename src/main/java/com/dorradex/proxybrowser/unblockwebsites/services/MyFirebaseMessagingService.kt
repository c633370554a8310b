/*
 * Turns each incoming push message into a notification and also opens the main screen at once.
 * onMessageReceived builds a one-shot PendingIntent to MainActivity for the notification tap and
 * posts the notification with the message's title and body. It then starts MainActivity directly,
 * carrying the title in the "message" extra.
 */
package com.dorradex.proxybrowser.unblockwebsites.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT means the tap intent can fire only once, and every message uses request
        // code 0.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "")
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(this, R.color.blue_accent_color))
                .setContentIntent(pendingIntent)
        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed ID 0 makes each new message replace the notification already on screen instead
        // of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        val intent2 = Intent(this, MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service and
        // not from an activity.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When the message has no notification payload the activity still starts, just without the
        // "message" extra.
        remoteMessage.notification?.apply {
            intent2.putExtra("message", title)
        }
        startActivity(intent2)
    }
}
