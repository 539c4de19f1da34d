package app.settings

import app.config2.InfoJson
import app.resources.R

/**
 * 載入 raw/info 並解析為 [InfoJson]。
 */
internal object InfoJsonProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // The raw resource is loaded again on every call; nothing is cached.
        val encrypted = AppConfig.loadEncryptedRawJson(R.raw.info)
        // Parses the loaded text with the shared gson on every call.
        return AppConfig.gson.fromJson(encrypted, InfoJson::class.java)
    }
}
