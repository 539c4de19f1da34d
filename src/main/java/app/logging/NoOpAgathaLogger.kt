/*
 * Implements the same event logger interface, with every method doing nothing, so it can be
 * supplied wherever event logging should be off without callers checking. Nothing is stored,
 * scheduled or uploaded, and setUserId and setGuid keep no state. Because every body is empty,
 * arguments are ignored, including null ones.
 */
package app.logging

import app.analytics.agatha.AgathaEventData
import com.torlanix.base.agatha.AgathaEventLogger
import j2.LogContext
import j2.ResponseLog
import j2.ThresholdRecord

class NoOpAgathaLogger : AgathaEventLogger {
    override fun setUserId(userId: String) {
    }

    override fun uploadLogs() {
    }

    override fun setGuid(guid: String) {
    }

    override fun logWebLogin(
        url: String,
        viewFrom: String?,
        previousUrl: String?
    ) {
    }

    /**
     * Unlike AgathaLogger, http URLs are not sent to CrashLogger here either, so crash reports
     * also stop when this logger is in use.
     */
    override fun logClearText(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        urlHistory: List<String>?,
    ) {
    }

    override fun logWebViewError(logs: ArrayList<AgathaEventData>) {
    }

    override fun logGaPurchase(transactionId: String, sendBy: String) {
    }

    override fun logApiInsertAppReferee(list: List<String?>?) {
    }

    override fun logApiError(
        statusCode: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String,
    ) {
    }

    override fun logLaunchTimeout(
        pageName: String,
        timeoutData: ThresholdRecord,
        deviceStatus: LogContext
    ) {
    }

    override fun logApiTimeout(
        pageName: String,
        timeoutData: ThresholdRecord,
        httpResponseData: ResponseLog,
        deviceStatus: LogContext
    ) {
    }

    override fun logImageSyncFailed(
        url: String,
        errorMessage: String?,
        deviceStatus: LogContext
    ) {
    }
}
