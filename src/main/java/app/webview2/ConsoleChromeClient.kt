/*
 * Chrome client that forwards console output and title changes to the owner's log sink and reports
 * progress and titles to the owner's callbacks, reading those fields at each event.
 */
package app.webview2

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webview.log.LogEvent
import app.webview.log.LogLevel

internal class ConsoleChromeClient(
    private val owner: ManagedWebView,
): WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Logs only when both the collector and its sink exist; either way the result comes from
        // the base class, and missing message fields become 0 or an empty string.
        return owner.logCollector?.let { collector ->
            val callback = collector.sink
            callback?.log(LogEvent.ConsoleMessageEvent(
                lineNumber = consoleMessage?.lineNumber() ?: 0,
                sourceId = consoleMessage?.sourceId() ?: "",
                level = LogLevel.fromAndroid(consoleMessage?.messageLevel()),
                content = consoleMessage?.message() ?: ""
            ))
            super.onConsoleMessage(consoleMessage)
        } ?: super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        owner.onWebViewProgressChanged?.let { callback ->
            callback(newProgress)
        }
    }

    /**
     * A null title is logged and reported as an empty string.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        owner.logCollector?.let { collector ->
            collector.sink?.let { callback ->
                callback.log(LogEvent.TitleChangeEvent(title ?: ""))
            }
        }
        owner.onWebViewTitleChanged?.let { callback ->
            callback(title ?: "")
        }
    }
}
