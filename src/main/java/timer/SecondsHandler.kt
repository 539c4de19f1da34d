/*
 * Handler that keeps its millisecond count and the whole seconds, truncated; for example, 2500
 * gives 2.
 */
package timer

import android.os.Handler

class SecondsHandler(val millis: Int) : Handler() {
    var seconds: Int
    init {
        seconds = millis / 1000
        seconds = millis / 1000
    }
}
