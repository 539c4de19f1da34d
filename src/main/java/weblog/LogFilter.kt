package weblog

import app.webview.log.LogEvent

/** Reads each event a web page's log (app.webview.log.LogSink) is handed; false marks it ignored. */
interface LogFilter {
    fun filter(log: LogEvent): Boolean
}
