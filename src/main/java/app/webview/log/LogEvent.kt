package app.webview.log

/**
 * What a managed web page (app.webview2.ManagedWebView) reports to its log: the page's console messages, its
 * title, the requests it makes, the errors it meets, the links it opens, the calls it makes into the JS bridge
 * and the scripts the app runs in it. [content] is the message or the
 * address; isAuth tells whether the address carried the member's login cookie.
 */
sealed class LogEvent {
    abstract val content: String

    /** Set when one of the log's filters (LogSink.filters) refused the event; it is kept, marked. */
    var isIgnored: Boolean = false

    data class ConsoleMessageEvent(
        val lineNumber: Int,
        val sourceId: String,
        val level: LogLevel,
        override val content: String,
    ) : LogEvent()

    data class TitleChangeEvent(override val content: String) : LogEvent()

    data class ResourceErrorEvent(
        val errorCode: String,
        val errorDescription: String,
        val isAuth: Boolean,
        override val content: String,
    ) : LogEvent()

    data class HttpErrorEvent(
        val errorCode: String,
        val isAuth: Boolean,
        override val content: String,
    ) : LogEvent()

    data class ResourceRequestEvent(
        val isAuth: Boolean,
        override val content: String,
    ) : LogEvent()

    data class UrlOverrideEvent(
        override val content: String,
        val isAuth: Boolean,
        val overridden: Boolean,
    ) : LogEvent()

    /** A call the page made into the JS bridge: [method] is the bridge method, [content] its raw JSON. */
    data class JsiCallEvent(
        val method: String,
        override val content: String,
    ) : LogEvent()

    /** The page's log was sent to Agatha ([logCount] events, shoppingcart.debug.ShoppingCartLogSink). */
    data class SendToAgathaEvent(val logCount: Int) : LogEvent() {
        override val content: String get() = logCount.toString()
    }

    /** A script the app ran in the page (webtask.BridgeExecutor). */
    data class Script(override val content: String) : LogEvent()

    /** A note a bridge handler leaves in the page's log ([method]: the bridge method it handles). */
    data class Entry(
        val method: app.payment.bridge.BridgeMethod,
        val description: String,
    ) : LogEvent() {
        override val content: String get() = description
    }
}
