package app.settings

import app.resources.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * The app's own settings, shipped in raw/info in the format AppConfig.loadEncryptedRawJson reads
 * (see README, "App settings"). Read once per process. Each provider reads the entry named after
 * the AppConfig property it fills.
 *
 * A server host can be pointed elsewhere without rebuilding the file: the system property
 * "torlanix.<key>" (e.g. -Dtorlanix.apiServer=127.0.0.1:8443, or System.setProperty in a test
 * before AppConfig is first read) wins over the shipped value.
 */
internal object InfoSettings {

    @Volatile
    private var settings: JsonObject? = null

    fun json(): JsonObject = settings ?: AppConfig.loadEncryptedRawJson(R.raw.info).also { settings = it }

    fun element(key: String): JsonElement? = json().get(key)?.takeUnless { it.isJsonNull }

    fun string(key: String): String = element(key)?.asString ?: ""

    fun host(key: String): String = System.getProperty("torlanix.$key") ?: string(key)

    fun flag(key: String): Boolean = element(key)?.asBoolean ?: false

    fun int(key: String): Int = element(key)?.asInt ?: 0

    fun section(key: String): JsonObject = element(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

    fun <T> parse(key: String, type: Type, default: T): T =
        element(key)?.let { AppConfig.gson.fromJson<T>(it, type) } ?: default

    fun JsonObject.text(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    fun JsonObject.texts(key: String): List<String> =
        get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

    fun JsonObject.flag(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
}
