/*
 * Renders LogEvent values as coloured Spannable text. For each event subtype, toSpannableLog
 * chooses a prefix, auth and status labels and colours, and wraps every piece in a
 * ForegroundColorSpan through appendWithSpans. LogFormatter then joins a list of events into a
 * single CharSequence, one line per event. An event of a subtype without a branch falls back to
 * its own toString() with no styling. Two small helpers build plain strings from an Activity or a
 * Compose Color.
 */
package app.resource

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import app.text.span.appendWithSpans
import app.webview.log.LogEvent
import app.webview.log.LogLevel
import android.graphics.Color as GraphicsColor

/**
 * Returns str1, then the activity's toString(), then str2, joined together.
 */
fun concatWithActivity(str1: String, activity: Activity, str2: String): String {
    val sb = StringBuilder(str1)
    sb.append(activity)
    sb.append(str2)
    return sb.toString()
}

/**
 * Appends the colour's toString() and then str to sb; it returns nothing, so the caller reads the
 * result from sb.
 */
fun appendColorString(color: Color, sb: StringBuilder, str: String) {
    sb.append(color.toString())
    sb.append(str)
}

/**
 * Each branch builds a fresh SpannableStringBuilder, and the hex colours are parsed with
 * toColorInt on every call.
 */
fun LogEvent.toSpannableLog(): CharSequence {
    return when (this) {
        is LogEvent.TitleChangeEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("onReceiveTitle: ", ForegroundColorSpan("#ffa700".toColorInt()))
                appendWithSpans(content, ForegroundColorSpan("#609669".toColorInt()))
            }
        }

        is LogEvent.ResourceRequestEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("WebRequest: ", ForegroundColorSpan(GraphicsColor.BLUE))
                // The auth label comes before the content; the error and URL branches repeat this
                // HasAuth/NoAuth pattern, each with its own colours.
                if (isAuth) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan(GraphicsColor.BLUE))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                appendWithSpans(content, ForegroundColorSpan(GraphicsColor.BLUE))
            }
        }

        is LogEvent.HttpErrorEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("WebRequestError: ", ForegroundColorSpan(GraphicsColor.RED))
                // The trailing space keeps the code apart from the auth label, so an event reads
                // like "WebRequestError: 404 HasAuth <content>".
                appendWithSpans("$errorCode ", ForegroundColorSpan(GraphicsColor.RED))
                if (isAuth) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan(GraphicsColor.BLUE))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                appendWithSpans(content, ForegroundColorSpan(GraphicsColor.BLUE))
            }
        }

        is LogEvent.UrlOverrideEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("LoadUrl: ", ForegroundColorSpan("#ffa700".toColorInt()))
                if (isAuth) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan("#ffa700".toColorInt()))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                // "(isIntercepted) " is added only when overridden is true, and sits between the
                // auth label and the content.
                if (overridden) {
                    appendWithSpans(
                        "(isIntercepted) ",
                        ForegroundColorSpan("#609669".toColorInt())
                    )
                }
                appendWithSpans(content, ForegroundColorSpan("#ffa700".toColorInt()))
            }
        }

        is LogEvent.JsiCallEvent -> {
            SpannableStringBuilder().apply {
                // this@toSpannableLog is needed because inside apply `this` is the
                // SpannableStringBuilder, and method must be read from the event.
                appendWithSpans(
                    "JsiCall: ${this@toSpannableLog.method} $content",
                    ForegroundColorSpan("#1cd649".toColorInt())
                )
            }
        }

        is LogEvent.Script -> {
            SpannableStringBuilder().apply {
                appendWithSpans(
                    "JsTaskCall: $content",
                    ForegroundColorSpan("#1cd649".toColorInt())
                )
            }
        }

        is LogEvent.ResourceErrorEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("WebError: ", ForegroundColorSpan(GraphicsColor.RED))
                appendWithSpans("$errorCode ", ForegroundColorSpan(GraphicsColor.RED))
                if (isAuth) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan(GraphicsColor.BLUE))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                appendWithSpans(content, ForegroundColorSpan(GraphicsColor.RED))
                // The description starts on a new line, so this event takes up two lines in the
                // formatted log.
                appendWithSpans("\n reason: $errorDescription", ForegroundColorSpan(GraphicsColor.RED))
            }
        }

        is LogEvent.SendToAgathaEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans(
                    "Send $logCount logs to Agatha ",
                    ForegroundColorSpan("#ffbae8".toColorInt())
                )
            }
        }

        is LogEvent.ConsoleMessageEvent -> {
            SpannableStringBuilder().apply {
                val color = when (level) {
                    LogLevel.WARNING -> "#ffc125".toColorInt()
                    LogLevel.ERROR -> GraphicsColor.RED
                    else -> "#bf3eff".toColorInt()
                }
                appendWithSpans("ConsoleLog ", ForegroundColorSpan("#bf3eff".toColorInt()))
                appendWithSpans(
                    "${level.name} L$lineNumber: $content",
                    ForegroundColorSpan(color)
                )
            }
        }

        else -> toString()
    }
}

/**
 * Styles a web page's log for reading (the web cart's debug panel): each event one coloured line
 * ([toSpannableLog]), oldest first.
 */
class LogFormatter {
    /**
     * A newline follows every event, including the last one, so non-empty output ends with '\n';
     * an empty list gives empty text.
     */
    fun format(events: List<LogEvent>): CharSequence = SpannableStringBuilder().apply {
        events.forEach { append(it.toSpannableLog()).append('\n') }
    }

    companion object {
        /**
         * A companion-level entry point that delegates to the LogEvent.toSpannableLog extension.
         */
        fun toSpannableLog(event: LogEvent): CharSequence = event.toSpannableLog()
    }
}
