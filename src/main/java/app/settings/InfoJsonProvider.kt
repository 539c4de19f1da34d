/*
 * Reads raw/info through AppConfig.loadEncryptedRawJson, then AppConfig.gson maps that JSON onto a
 * DeviceConfig instance.
 */
package app.settings

import android.content.Context
import app.config2.DeviceConfig
import app.resources.R

/**
 * 載入 raw/info 並解析為 [InfoJson]。
 */
internal class InfoJsonProvider {
    fun get(context: Context): DeviceConfig {
        val encrypted = AppConfig.loadEncryptedRawJson(R.raw.info)
        return AppConfig.gson.fromJson(encrypted, DeviceConfig::class.java)
    }
}
