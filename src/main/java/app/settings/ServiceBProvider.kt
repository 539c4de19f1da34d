package app.settings

import android.content.Context
import app.config2.AppInformation

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class ServiceBProvider {
    fun get(context: Context): AppInformation = InfoSettings.parse("appInformation", AppInformation::class.java, null) ?: error("raw/info has no appInformation")
}
