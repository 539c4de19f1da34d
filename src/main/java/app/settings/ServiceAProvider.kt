package app.settings

import android.content.Context
import app.config2.UserConfig

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class ServiceAProvider {
    fun get(context: Context): UserConfig = InfoSettings.parse("userConfig", UserConfig::class.java, UserConfig())
}
