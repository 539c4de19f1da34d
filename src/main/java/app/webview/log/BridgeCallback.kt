package app.webview.log

import web.session.AuthCookieChecker

/**
 * A managed web page's log collector: the web view's clients hand their events to [sink] when one is set.
 */
class BridgeCallback {
    var sink: LogSink? = null
}

/**
 * Keeps the events of one web page in the order they came ([events]); [cookieChecker], when set, tells
 * whether an address carries the member's login cookie.
 */
class LogSink {
    private val logged = mutableListOf<LogEvent>()

    val events: List<LogEvent> get() = logged.toList()

    var cookieChecker: AuthCookieChecker? = null

    fun log(event: LogEvent) {
        logged.add(event)
    }
}
