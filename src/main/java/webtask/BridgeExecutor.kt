/*
 * Runs WebScriptTask scripts inside a ManagedWebView. Each script is first logged through the
 * optional callback's sink. Then, if the weakly held view still exists, evaluation is posted to
 * that view, and evaluateJavascript hands its result to the task's onResult.
 */
package webtask

import androidx.compose.runtime.internal.StabilityInferred
import app.webview2.ManagedWebView
import app.webview.log.BridgeCallback
import app.webview.log.LogEvent
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class BridgeExecutor(@JvmField val handler: BridgeCallback?) {
    @JvmField
    var viewRef: WeakReference<ManagedWebView>? = null

    fun dispatch(task: WebScriptTask) {
        handler?.let { h ->
            val script = task.getScript()
            h.sink?.log(
                LogEvent.Script(
                    script
                )
            )
        }

        val view = viewRef?.get() ?: return

        view.post {
            // getScript is called again here after logging, so a task should return the same
            // script on each call.
            view.webView.evaluateJavascript(task.getScript(), task::onResult)
        }
    }
}
