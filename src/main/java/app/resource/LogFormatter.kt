package app.resource

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import app.text.span.appendWithSpans
import app.weblog.LogEvent
import app.weblog.LogLevel
import android.graphics.Color as GraphicsColor

/**
 * Builds str1, then the activity's toString(), then str2, with no separator between any of them.
 */
fun concatWithActivity(str1: String, activity: Activity, str2: String): String {
    val sb = StringBuilder(str1)
    sb.append(activity)
    sb.append(str2)
    return sb.toString()
}

/**
 * Writes the color's toString() text ahead of str, with no separator between them.
 */
fun appendColorString(color: Color, sb: StringBuilder, str: String) {
    sb.append(color.toString())
    sb.append(str)
}

/**
 * Turns a log event into one line of colored text; the label, auth flag and URL each get their own
 * span, so parts of a line can differ in color.
 */
fun LogEvent.toSpannableLog(): CharSequence {
    return when (this) {
        is LogEvent.TitleChangeEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("onReceiveTitle: ", ForegroundColorSpan("#ffa700".toColorInt()))
                appendWithSpans(title, ForegroundColorSpan("#609669".toColorInt()))
            }
        }

        is LogEvent.ResourceRequestEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("WebRequest: ", ForegroundColorSpan(GraphicsColor.BLUE))
                // A request with no auth header gets a red NoAuth tag, so it stands out in an
                // otherwise blue line.
                if (hasAuthHeader) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan(GraphicsColor.BLUE))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                appendWithSpans(url, ForegroundColorSpan(GraphicsColor.BLUE))
            }
        }

        is LogEvent.HttpErrorEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("WebRequestError: ", ForegroundColorSpan(GraphicsColor.RED))
                appendWithSpans("$statusCode ", ForegroundColorSpan(GraphicsColor.RED))
                // This branch prints HasAuth or NoAuth from isForMainFrame, not from an auth
                // header.
                if (isForMainFrame) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan(GraphicsColor.BLUE))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                appendWithSpans(url, ForegroundColorSpan(GraphicsColor.BLUE))
            }
        }

        is LogEvent.UrlOverrideEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("LoadUrl: ", ForegroundColorSpan("#ffa700".toColorInt()))
                if (hasAuthHeader) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan("#ffa700".toColorInt()))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                if (isIntercepted) {
                    appendWithSpans(
                        "(isIntercepted) ",
                        ForegroundColorSpan("#609669".toColorInt())
                    )
                }
                appendWithSpans(requestUrl, ForegroundColorSpan("#ffa700".toColorInt()))
            }
        }

        is LogEvent.JsiCallEvent -> {
            SpannableStringBuilder().apply {
                // The receiver is qualified with this@toSpannableLog because inside apply the
                // plain name would resolve against the SpannableStringBuilder first.
                appendWithSpans(
                    "JsiCall: ${this@toSpannableLog.method.name} $value",
                    ForegroundColorSpan("#1cd649".toColorInt())
                )
            }
        }

        is LogEvent.JsTaskCallEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans(
                    "JsTaskCall: $task",
                    ForegroundColorSpan("#1cd649".toColorInt())
                )
            }
        }

        is LogEvent.ResourceErrorEvent -> {
            SpannableStringBuilder().apply {
                appendWithSpans("WebError: ", ForegroundColorSpan(GraphicsColor.RED))
                appendWithSpans("$statusCode ", ForegroundColorSpan(GraphicsColor.RED))
                if (hasAuthHeader) {
                    appendWithSpans("HasAuth ", ForegroundColorSpan(GraphicsColor.BLUE))
                } else {
                    appendWithSpans("NoAuth ", ForegroundColorSpan(GraphicsColor.RED))
                }
                appendWithSpans(url, ForegroundColorSpan(GraphicsColor.RED))
                // The reason goes on its own line, so this event takes two lines in the log view.
                appendWithSpans("\n reason: $errorResponse", ForegroundColorSpan(GraphicsColor.RED))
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
                // Only the message text takes the level color; the ConsoleLog prefix is always
                // purple.
                val color = when (logLevel) {
                    LogLevel.WARNING -> "#ffc125".toColorInt()
                    LogLevel.ERROR -> GraphicsColor.RED
                    else -> "#bf3eff".toColorInt()
                }
                appendWithSpans("ConsoleLog ", ForegroundColorSpan("#bf3eff".toColorInt()))
                appendWithSpans(
                    "${logLevel.simpleName} L$line: $message",
                    ForegroundColorSpan(color)
                )
            }
        }

        else -> toString()
    }
}
