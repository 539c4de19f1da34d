package app.settings

import android.content.Context
import com.google.gson.reflect.TypeToken

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class LazyMServiceProvider {
    fun get(context: Context): Map<String, Map<String, String>> =
        InfoSettings.parse("soldOutTypeMap", object : TypeToken<Map<String, Map<String, String>>>() {}.type, emptyMap())
}
