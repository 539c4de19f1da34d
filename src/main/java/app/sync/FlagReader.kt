package app.sync

import app.settings.AppConfig

// Reads a boolean setting (session management); any failure counts as disabled. Callers read it
// as FlagReader.isFlagEnabled() or FlagReader.isFlagEnabled.
object FlagReader {
    @get:JvmName("isFlagEnabledValue") val isFlagEnabled: Boolean get() = isFlagEnabled()
    fun isFlagEnabled(): Boolean =
        try {
            // Any Throwable, including errors thrown while the config initializes, yields false
            // instead of crashing the caller.
            AppConfig.remoteConfig.sessionManagementEnabled
        } catch (e: Throwable) {
            false
        }
}
