package app.settings

import android.content.Context
import app.config2.RemoteSettings

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class ConfigFProvider {
    fun get(context: Context): RemoteSettings = InfoSettings.parse("remoteSettings", RemoteSettings::class.java, RemoteSettings())
}
