package notification

import android.content.Context

/**
 * The notification inbox's stored state: whether a new message has arrived that the shopper has
 * not seen (the drawer icon's badge; the member dashboard reads the same preference).
 */
class NotifyPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)

    fun getHasNewNotifyMessageFlag(): Boolean =
        prefs.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false)
}
