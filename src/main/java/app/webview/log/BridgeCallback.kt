package app.webview.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

    val events: List<LogEvent> get() = synchronized(this) { logged.toList() }

    var cookieChecker: AuthCookieChecker? = null

    /** Read each event in turn before it is kept; an event one of them refuses is kept as ignored. */
    val filters: MutableList<weblog.LogFilter> = mutableListOf()

    /** Styles the kept events into [styledLog] (the web cart's debug panel); none, no styled log. */
    var styleRunner: app.resource.LogFormatter? = null

    private val mutableStyledLog = MutableLiveData<CharSequence>()
    val styledLog: LiveData<CharSequence> = mutableStyledLog

    /** The web view's clients call this from their own threads. */
    @Synchronized
    fun log(event: LogEvent) {
        filters.forEach { if (!it.filter(event)) event.isIgnored = true }
        emit(event)
    }

    /** Keeps [event] as it is, past the filters. */
    @Synchronized
    fun emit(event: LogEvent) {
        logged.add(event)
        styleRunner?.let { mutableStyledLog.postValue(it.format(logged)) }
    }
}
