package app.settings

import android.content.Context

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class ConfigGProvider {
    fun get(context: Context): String = InfoSettings.string("defaultLocale")
}
