package app.log

import android.util.Log

/** Debug trace of the pay flow's steps: logs the calling method (class and line). */
object Logger {
    @JvmStatic
    fun debug() {
        val caller = Throwable().stackTrace.getOrNull(1)
        Log.d("Logger", caller?.let { "${it.className}.${it.methodName}:${it.lineNumber}" } ?: "debug")
    }
}
