/*
 * Wraps the system NotificationManager around a single builder. createNotification must be called
 * before notify or updateNotification, because both read the lateinit builder and throw if it was
 * never set. notify records the id it posts under, and updateNotification reposts under that id to
 * change the shown notification.
 */
package com.evrabex.imsafe.view.utilis

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evrabex.imsafe.R
import kotlin.random.Random

class IMSafeNotificationManager(val ctx: Context) {
    var notificationId: Int = 0
    /**
     * On API 26 and later, a channel with this id must already be registered for posted
     * notifications to appear.
     */
    var channelId: String = "1"
    lateinit var notificationBuilder: NotificationCompat.Builder
    lateinit var notificationManager: NotificationManager

    init {
        notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun createNotification(
        title: String,
        messageBody: String,
        subText: String,
        intent: Intent? = null
    ) {

        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is random in 0 to 19999, so separate notifications usually get separate
        // PendingIntents, though two can collide.
        val pendingIntent = PendingIntent.getActivity(
            ctx, Random.nextInt(20000), intent,
            0
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder = NotificationCompat.Builder(ctx, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setAutoCancel(true)
            .setSubText(subText)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
    }

    /**
     * Reuses the last built notification and the id from the latest notify call, replacing that
     * notification in place.
     */
    fun updateNotification(contetTitle: String, subText: String) {
        notificationBuilder.setContentTitle(contetTitle)
        notificationBuilder.setSubText(subText)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    fun notify(notificationId : Int) {
        this.notificationId = notificationId
        notificationManager.notify(this.notificationId, notificationBuilder.build())
    }

    /**
     * The SDK check guards the channel API, which exists only from API 26.
     */
    fun createNotificationChannel(notificationChannel: NotificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Cancels by the given id, independent of the stored notificationId.
     */
    fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }
}
