/*
 * com.torlanix.base.agatha.AgathaLogger holds one implementation of these calls and forwards to
 * it. Its userId and guid property setters call setUserId and setGuid, and each of its log methods
 * maps onto one log call here, with the same arguments in the same order.
 */
package com.torlanix.base.agatha

import app.analytics.agatha.AgathaEventData
import j2.LogContext
import j2.ResponseLog
import j2.ThresholdRecord

/** The app's own event log (Agatha): events are kept on the device and uploaded in batches. */
interface AgathaEventLogger {
    fun setUserId(userId: String)
    fun uploadLogs()
    /**
     * Called by AgathaLogger's guid setter each time the value is assigned.
     */
    fun setGuid(guid: String)
    fun logWebLogin(url: String, viewFrom: String?, previousUrl: String?)
    /**
     * AgathaLogger.logEvent calls this only with a non-null, non-empty url.
     */
    fun logClearText(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        urlHistory: List<String>?,
    )
    fun logWebViewError(logs: ArrayList<AgathaEventData>)
    fun logGaPurchase(transactionId: String, sendBy: String)
    fun logApiInsertAppReferee(list: List<String?>?)
    fun logApiError(statusCode: Int, url: String, method: String, responseBody: String, errorCode: String)
    fun logLaunchTimeout(pageName: String, timeoutData: ThresholdRecord, deviceStatus: LogContext)
    /**
     * Same as logLaunchTimeout, plus the response details of the slow call.
     */
    fun logApiTimeout(pageName: String, timeoutData: ThresholdRecord, httpResponseData: ResponseLog, deviceStatus: LogContext)
    fun logImageSyncFailed(url: String, errorMessage: String?, deviceStatus: LogContext)
}
