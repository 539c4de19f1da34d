package app.webview.log

import app.payment.bridge.BridgeMethod
import web.session.AuthCookieChecker

/**
 * A managed web page's log collector: the web view's clients hand their events to [sink] when one is set. It
 * also listens to the page's JS bridge (app.jsbridge.JsiDispatcher), logging each call the page makes.
 */
class BridgeCallback : bridgelistener.BridgeCallback {
    var sink: LogSink? = null

    override fun onCall(method: BridgeMethod, json: String?) {
        sink?.log(LogEvent.JsiCallEvent(method.name, json.orEmpty()))
    }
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
