/*
 * Reports slow or timed-out network responses for a page. ThresholdMonitor decides when report
 * runs. report then reads the current response through getResponse and logs it through
 * AgathaLogger, together with the threshold figures and the device state. If no response exists
 * yet, the log falls back to the original request's URL and method, with no status code or body.
 */
package monitor

import android.content.Context
import com.torlanix.base.agatha.AgathaLogger
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import j2.ResponseLog
import j2.ThresholdRecord
import okhttp3.Request
import okhttp3.Response

class ResponseReporter(
    private val context: Context,
    private val pageName: String,
    lifecycleScope: CoroutineScope,
    private val request: Request,
    private val getResponse: () -> Response?,
    warnThreshold: Int,
    delayMillis: Int,
) : ThresholdMonitor(lifecycleScope, warnThreshold, delayMillis) {
    override fun report(elapsedMillis: Int, warnThreshold: Int, delayMillis: Int, timedOut: Boolean) {
        val response = getResponse()
        val responseLog = if (response != null) {
            // peekBody buffers a copy of the body without consuming the response, so its owner can
            // still read it. Long.MAX_VALUE sets no size limit.
            val body = response.peekBody(Long.MAX_VALUE)
            ResponseLog(
                url = response.request.url.toString(),
                method = response.request.method,
                statusCode = response.code,
                responseBody = body.string(),
            )
        } else {
            ResponseLog(
                url = request.url.toString(),
                method = request.method,
                statusCode = null,
                responseBody = null,
            )
        }
        AgathaLogger.getLogger(context).logResponseThreshold(
            pageName = pageName,
            thresholdRecord = ThresholdRecord(
                elapsedMillis = elapsedMillis,
                warnThreshold = warnThreshold,
                delayMillis = delayMillis,
                timedOut = timedOut,
            ),
            responseLog = responseLog,
            deviceStatus = DeviceInfo.getLogContext(context),
        )
    }
}
