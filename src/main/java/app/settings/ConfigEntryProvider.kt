package app.settings

import android.content.Context
import app.config2.FeatureSetting
import com.google.gson.reflect.TypeToken

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class ConfigEntryProvider {
    fun get(context: Context): Map<String, FeatureSetting> = InfoSettings.parse("featureSettings", object : TypeToken<Map<String, FeatureSetting>>() {}.type, emptyMap())
}
