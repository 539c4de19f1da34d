/*
 * Parses raw/info's fdlInfo once, on the first appVersionConfig read; a missing or null entry
 * throws IllegalStateException instead.
 */
package app.settings

import app.config2.FdlInfo

/** The app's dynamic-link settings (raw/info "fdlInfo"). */
object OpenListManager {

    class AppVersionConfig(val version: FdlInfo)

    val appVersionConfig: AppVersionConfig by lazy {
        AppVersionConfig(
            InfoSettings.parse<FdlInfo?>("fdlInfo", FdlInfo::class.java, null) ?: error("raw/info has no fdlInfo")
        )
    }
}
