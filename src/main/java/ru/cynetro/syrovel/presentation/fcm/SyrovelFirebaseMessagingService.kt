/*
 * Handles push messages and token refreshes from Firebase Cloud Messaging. A new token is stored
 * in Preferences with pushTokenUpdateRequired set to true. Each message becomes a system
 * notification built in showNotification. Its tap target is the main activity, which carries the
 * destination link and params that MessageHandler derives from the message. That intent is wrapped
 * so a tap first arrives as a broadcast at NotificationClickBroadcastReceiver, which then starts
 * the activity.
 */
package ru.cynetro.syrovel.presentation.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import java.io.Serializable
import javax.inject.Inject
import kotlin.random.Random
import logging.Logger
import presentation.fcm.injection.MessageHandler
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.fcm.listening.NotificationClickBroadcastReceiver
import ru.melrano.syrovel.R

class SyrovelFirebaseMessagingService: FirebaseMessagingService() {

    @Inject
    lateinit var preferences: Preferences

    override fun onCreate() {
        // Injection fills the lateinit preferences here, and onNewToken reads it, so it would
        // throw if this step were skipped.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.tagged("pushes_tag").log("SyrovelFirebaseMessagingService.onMessageReceived()")

        showNotification(message)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Logger.tagged("pushes_tag").log("SyrovelFirebaseMessagingService.onNewToken():$newToken")
        preferences.pushToken = newToken
        preferences.pushTokenUpdateRequired = true
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = this.getString(R.string.default_notification_channel_id)

        // Channels exist only from API 26 on. Creating one again with the same id on every message
        // keeps the existing channel rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelId, this.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val appDestination = MessageHandler(remoteMessage).handle()
        Logger.tagged("pushes_tag").log("Message content: %s", remoteMessage.data.toString())
        Logger.tagged("pushes_tag").log("Message appDestination: %s", appDestination.toString())

        val intentToLaunchOnClick = Intent(this, SyrovelActivity::class.java)
        // Most push kinds carry no params; those go as a null extra. The click receiver reads it
        // back and posts feedback only when it is a Map.
        intentToLaunchOnClick.putExtras(bundleOf("EXTRA_APP_DESTINATION" to appDestination.link, "EXTRA_APP_DESTINATION_PARAMS" to appDestination.params as Serializable?))

        // Title and text prefer the notification payload and fall back to the data keys "title"
        // and "message" when it is null or blank. For example, a data-only push has notification
        // == null, so both come from data and may be null.
        val title = if (remoteMessage.notification?.title.isNullOrBlank()) {
            remoteMessage.data["title"]
        } else {
            remoteMessage.notification?.title
        }
        val msgText = if (remoteMessage.notification?.body.isNullOrBlank()) {
            remoteMessage.data["message"]
        } else {
            remoteMessage.notification?.body
        }

        val wrappedIntent = NotificationClickBroadcastReceiver.wrapIntent(
            context = this,
            parentIntent = intentToLaunchOnClick
        )

        // The content intent is a broadcast to the click receiver, not the activity itself. A
        // random request code keeps each notification's PendingIntent apart, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher_rebrand)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_rebrand))
            .setContentTitle(title)
            .setContentText(msgText)
            .setColor(ContextCompat.getColor(this, R.color.shamrock))
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(
                PendingIntent.getBroadcast(
                    applicationContext,
                    Random.nextInt(),
                    wrappedIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .build()

        // A fixed id means each new push replaces the notification shown before it instead of
        // stacking.
        notificationManager.notify(117, notification)
    }

    companion object
}
