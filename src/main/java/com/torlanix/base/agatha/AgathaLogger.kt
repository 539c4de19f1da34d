package com.torlanix.base.agatha

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.agatha.AgathaEventData
import j2.LogContext
import j2.ResponseLog
import j2.ThresholdRecord

/**
 * The process-wide Agatha logger ([app.logging.AgathaLogger], which keeps events in its database
 * and uploads them with WorkManager) with the signed-in member and device GUID it logs under.
 */
class AgathaLogger private constructor(val logger: AgathaEventLogger) {

    /** The member the events belong to ("unknown" until NyApp or sign-in sets it). */
    var userId: String = "unknown"
        set(value) {
            field = value
            logger.setUserId(value)
        }

    var guid: String = ""
        set(value) {
            field = value
            logger.setGuid(value)
        }

    /**
     * Logs a URL the app loads (an image, a request, a page) from [source] (a ResourceType value);
     * the logger keeps only plain-http ones, as clear-text events.
     */
    fun logEvent(
        url: String?,
        source: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        urlHistory: List<String>?,
    ) {
        if (url.isNullOrEmpty()) return
        logger.logClearText(url, source, viewTitle, viewFrom, previousRedirectUrl, urlHistory)
    }

    fun log(url: String?, source: String) = logEvent(url, source, null, null, null, null)

    /** Lines about a referee binding (the referee store list's confirm) as one insert-app-referee event. */
    fun log(lines: List<String?>) = logger.logApiInsertAppReferee(lines)

    /** A web page's log lines (the web cart's, shoppingcart.debug.ShoppingCartLogSink) as one web view error event. */
    fun logEvents(events: List<AgathaEventData>) = logger.logWebViewError(ArrayList(events))

    /** A page's launch took longer than its warning limit, or timed out. */
    fun logThreshold(pageName: String, thresholdRecord: ThresholdRecord, deviceStatus: LogContext) =
        logger.logLaunchTimeout(pageName, thresholdRecord, deviceStatus)

    /** A call made while [pageName] was on top took longer than its warning limit, or timed out. */
    fun logResponseThreshold(pageName: String, thresholdRecord: ThresholdRecord, responseLog: ResponseLog, deviceStatus: LogContext) =
        logger.logApiTimeout(pageName, thresholdRecord, responseLog, deviceStatus)

    /**
     * A failed API call (an [app.error.ErrorInfo]'s parts, in its order) as an "event-error-api"
     * event: status, URL, method, response body and the error serial the user was shown.
     */
    fun logError(statusCode: Int, url: String, method: String, responseBody: String, errorCode: String) =
        logger.logApiError(statusCode, url, method, responseBody, errorCode)

    companion object {
        @Volatile
        private var instance: AgathaLogger? = null

        @JvmStatic
        fun get(context: Context): AgathaLogger =
            instance ?: synchronized(this) {
                instance ?: build(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun getInstance(context: Context): AgathaLogger = get(context)

        @JvmStatic
        fun getLogger(context: Context): AgathaLogger = get(context)

        @JvmStatic
        fun create(context: Context): AgathaLogger = get(context)

        private fun build(context: Context): AgathaLogger {
            // The build's manifest starts no androidx.startup provider, so WorkManager (which
            // uploads the logs) is set up here on first use.
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(context, Configuration.Builder().build())
            }
            return AgathaLogger(app.logging.AgathaLogger(context))
        }
    }
}
