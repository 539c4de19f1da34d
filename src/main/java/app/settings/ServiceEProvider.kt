package app.settings

import android.content.Context

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class ServiceEProvider {
    fun get(context: Context): Int = InfoSettings.int("minAppVersionCode")
}
