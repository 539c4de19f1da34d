package app.settings

import android.content.Context

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class LazyMServiceProvider {
    fun get(context: Context): Map<*, *> = InfoSettings.parse("soldOutTypeMap", Map::class.java, emptyMap<String, Any>())
}
