package app.webview.log

import android.webkit.ConsoleMessage

/** The level of a page's console message, as the web view's console reports it. */
enum class LogLevel {
    TIP, LOG, WARNING, ERROR, DEBUG;

    companion object {
        /** The level of the web view's [ConsoleMessage.MessageLevel]; a message with none counts as a plain log. */
        fun fromAndroid(level: ConsoleMessage.MessageLevel?): LogLevel = when (level) {
            ConsoleMessage.MessageLevel.TIP -> TIP
            ConsoleMessage.MessageLevel.WARNING -> WARNING
            ConsoleMessage.MessageLevel.ERROR -> ERROR
            ConsoleMessage.MessageLevel.DEBUG -> DEBUG
            else -> LOG
        }
    }
}
