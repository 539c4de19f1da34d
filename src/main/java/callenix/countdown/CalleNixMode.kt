/*
 * Maps a wrapper's type string to a popup mode.
 */
package callenix.countdown

enum class CalleNixMode(val value: String) {
    Manual("Manual"),
    CountDown("CountDown");

    companion object {
        fun fromValue(type: String): CalleNixMode {
            for (item in CalleNixMode.values()) {
                if (item.value == type) return item
            }
            // Any unmatched string, including a differently cased one, falls back to Manual rather
            // than failing.
            return Manual
        }
    }
}
