package notification

import android.content.Context

/**
 * The system notification settings to open for this app (ActionClickListener's last kind): from
 * [context], narrowed to the channel [channelId] when it is set.
 */
class NotificationSettingsInfo(val context: Context, val channelId: String?)
