package app.settings

import android.content.Context

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class DisplayNameMapProvider {
    fun get(context: Context): Boolean = InfoSettings.flag("socialFlag")
}
