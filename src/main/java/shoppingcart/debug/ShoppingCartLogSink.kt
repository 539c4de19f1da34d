/*
 * A log filter that always returns true but reports along the way. For error-like events it
 * uploads the buffered history plus the current event to AgathaLogger, emits a SendToAgathaEvent
 * with the upload count and records a ShoppingCartLogException. Every event except an ignored
 * resource request also goes to the crash log.
 */
package shoppingcart.debug

import app.analytics.agatha.AgathaEventData
import app.helper.FeatureFlags
import app.resource.LogFormatter
import app.util.CrashLogger
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.webview.log.LogEvent
import app.webview.log.LogLevel
import app.webview.log.LogSink
import weblog.LogFilter

class ShoppingCartLogSink(
    private val context: ShoppingCartV2Activity,
    private val logger: LogSink,
) : LogFilter {
    override fun filter(log: LogEvent): Boolean {
        // Requests and HTTP errors count only when the feature flag is on and they are not
        // ignored; console messages count only at ERROR level, and resource errors always count.
        val shouldRecord =
            (log is LogEvent.ResourceRequestEvent && FeatureFlags.isEnabled() && !log.isIgnored) ||
                (log is LogEvent.HttpErrorEvent && FeatureFlags.isEnabled() && !log.isIgnored) ||
                (log is LogEvent.ConsoleMessageEvent && log.level == LogLevel.ERROR) ||
                (log is LogEvent.ResourceErrorEvent)
        if (shouldRecord) {
            // Example: with three buffered events, one an ignored resource request, two are
            // converted, the current event is appended as the third, and SendToAgathaEvent(3) is
            // emitted.
            val prebuiltEvent = logger.events
                .toList()
                .filter {
                    // not adding ignored events
                    (it !is LogEvent.ResourceRequestEvent || !it.isIgnored) &&
                        (it !is LogEvent.HttpErrorEvent || !it.isIgnored)
                }.map {
                    AgathaEventData.create(LogFormatter.toSpannableLog(it).toString(), "ShoppingCartV2")
                }.toMutableList()
            prebuiltEvent.add(AgathaEventData.create(LogFormatter.toSpannableLog(log).toString(), "ShoppingCartV2"))
            AgathaLogger.getInstance(context).logEvents(prebuiltEvent)
            logger.emit(LogEvent.SendToAgathaEvent(prebuiltEvent.size))
            CrashLogger.getInstance().recordException2(
                ShoppingCartLogException(
                    LogFormatter.toSpannableLog(log).toString(),
                ),
            )
        }
        // Ignored HTTP errors still reach the crash log; only ignored resource requests are
        // skipped.
        if (log !is LogEvent.ResourceRequestEvent || !log.isIgnored) {
            CrashLogger.getInstance().log2("ShoppingCartV2: ${LogFormatter.toSpannableLog(log)}")
        }

        return true
    }
}
