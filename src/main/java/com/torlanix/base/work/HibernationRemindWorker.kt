package com.torlanix.base.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.resources.StringIds

/**
 * Reminds the shopper to open the app before Android puts an unused app into hibernation (which
 * revokes its permissions and stops its notifications). HibernationInterceptor schedules it.
 */
class HibernationRemindWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        val manager = context.getSystemService(NotificationManager::class.java) ?: return Result.failure()
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(StringIds.hibernation_reminder_title), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(context.getString(StringIds.hibernation_reminder_title))
            .setContentText(context.getString(StringIds.hibernation_reminder_message))
            .setAutoCancel(true)
            .apply {
                if (launch != null) {
                    setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                }
            }
            .build()
        manager.notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    private companion object {
        const val CHANNEL_ID = "torlanix-notification"
        const val NOTIFICATION_ID = 0x4B1B
    }
}
