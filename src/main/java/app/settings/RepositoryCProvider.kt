package app.settings

import android.content.Context
import com.google.gson.JsonObject

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class RepositoryCProvider {
    fun get(context: Context): JsonObject = InfoSettings.section("returnExchangeConfig")
}
