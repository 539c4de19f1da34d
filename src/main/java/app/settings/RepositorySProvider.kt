package app.settings

import android.content.Context
import com.google.gson.JsonObject

/** Reads its AppConfig setting from raw/info (see InfoSettings). */
internal class RepositorySProvider {
    fun get(context: Context): JsonObject = InfoSettings.section("paymentTypes")
}
