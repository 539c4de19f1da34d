package app.sync

import app.settings.AppConfig

// Reads a boolean setting; any failure counts as disabled.
fun isFlagEnabled(): Boolean =
    try {
        // Any Throwable, including errors thrown while the config initializes, yields false
        // instead of crashing the caller.
        AppConfig.remoteConfig.featureEnabled
    } catch (e: Throwable) {
        false
    }
