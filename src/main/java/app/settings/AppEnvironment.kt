/*
 * Maps a region string to an entry case-insensitively under Locale.ROOT, so "HK" gives Hk; any
 * unmatched string gives None.
 */
package app.settings

import java.util.Locale

enum class AppEnvironment(val value: String) {
    Tw("tw"),
    Hk("hk"),
    My("my"),
    Px("px"),
    None("none");

    companion object {
        fun fromType(type: String): AppEnvironment {
            return AppEnvironment.values().find {
                it.value.lowercase(Locale.ROOT) == type.lowercase(Locale.ROOT)
            } ?: None
        }
    }
}
