package log

import android.util.Log

/** The app's debug log. */
object NyLogger {
    @JvmStatic
    fun debug(message: String) {
        Log.d("NyLogger", message)
    }
}
