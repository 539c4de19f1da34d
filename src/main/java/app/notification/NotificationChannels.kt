/*
 * Registers two notification channels, both at default importance and with names from string
 * resources. The first channel uses the same ID that NotificationFactory takes by default, so
 * notifications built there without an explicit channel land in it.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.resources.StringIds

object NotificationChannels {

    fun createChannels(context: Context) {

        val channel = NotificationChannel(
            "torlanix-notification", context.getString(StringIds.channel_name), NotificationManager.IMPORTANCE_DEFAULT
        )
        val emarsysChannel = NotificationChannel(
            "emarsys-notification", context.getString(StringIds.emarsys_channel_name), NotificationManager.IMPORTANCE_DEFAULT
        )

        val notificationManager = context.getSystemService(NotificationManager::class.java)

        notificationManager.createNotificationChannel(channel)
        notificationManager.createNotificationChannel(emarsysChannel)
    }
}
