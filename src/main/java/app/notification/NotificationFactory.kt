/*
 * Returns a builder preset with the current time, default vibrate and lights, a vibrate pattern of
 * no delay then 300 ms, a green light on for 300 ms and off for 1000 ms, auto-cancel and the small
 * icon; callers add content and build.
 */
package app.notification

import android.app.Notification
import android.content.Context
import android.graphics.Color
import app.resources.BackgroundDrawableRes
import androidx.core.app.NotificationCompat
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object NotificationFactory {
    @JvmOverloads
    @JvmStatic
    fun createNotification(
        context: Context,
        channelId: String = "torlanix-notification"
    ): NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
        .setWhen(System.currentTimeMillis())
        .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        .setVibrate(longArrayOf(0, 300))
        .setLights(Color.GREEN, 300, 1000)
        .setAutoCancel(true)
        .setSmallIcon(BackgroundDrawableRes.ic_notification)
}
