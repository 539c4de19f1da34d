package app.settings

import android.content.Context

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class StringFieldProvider {
    fun get(context: Context): String = InfoSettings.host("persistedQueryFlag")
}
