package webbridge

import app.webview.log.BridgeCallback
import app.webview.log.LogEvent
import app.webview2.ManagedWebView
import java.lang.ref.WeakReference

/**
 * Runs a [BridgeEvent]'s script in the page of the managed web view it is bound to ([view], held weakly so the
 * executor does not keep the page alive); the page's answer goes to the event's onResult. Nothing runs once
 * the view is gone or before one is bound. With a page log ([logCollector]), each script is logged, even when
 * the view is gone.
 */
class BridgeExecutor(private val logCollector: BridgeCallback? = null) {
    var view: WeakReference<ManagedWebView>? = null

    fun execute(event: BridgeEvent) {
        logCollector?.sink?.log(LogEvent.ScriptEvent(event.script))
        val host = view?.get() ?: return
        // evaluateJavascript must run on the view's thread.
        host.post {
            host.webView.evaluateJavascript(event.script, event::onResult)
        }
    }
}
