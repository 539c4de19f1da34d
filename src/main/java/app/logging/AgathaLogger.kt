/*
 * Records app diagnostic events (web logins, clear-text URLs, API errors and timeouts, image sync
 * failures, purchases) in a local database and queues WorkManager uploads of them. Each public log
 * method builds an event id and a list of key/value fields through createEvent and the companion
 * field helpers, then passes it to logEvent. logEvent drops the event unless its remote config
 * switch is true, stamps it with device, app and user metadata, and inserts the row on an IO
 * coroutine before requesting an upload. Call setUserId and setGuid before logging; otherwise
 * events carry the initial placeholder values.
 */
package app.logging

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.ExistingWorkPolicy
import app.analytics.agatha.AgathaEventData
import app.analytics.agatha.AgathaLog
import app.analytics.agatha.AgathaMetaData
import app.navigation.ToastUtils
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.util.CrashLogger
import com.torlanix.base.agatha.AgathaEventLogger
import com.torlanix.base.agatha.AgathaException
import com.torlanix.base.agatha.room.AgathaDataBase
import j2.LogContext
import j2.ResponseLog
import j2.ThresholdRecord
import k2.AgathaLogEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("MaxLineLength")
@SuppressLint("HardwareIds")
class AgathaLogger(context: Context) : AgathaEventLogger {
    /**
     * Upload work is requested from two places: uploadLogs, and logEvent after each insert, each
     * with its own policy.
     */
    private val scheduler: AgathaWorkScheduler = AgathaWorkScheduler(context)
    private val database = AgathaDataBase.getInstance(context).agathaLogDao()

    /**
     * Together with guid, this is read when logEvent builds metadata, so a new value applies only
     * to events logged after the setter call.
     */
    private var userId = "unknown"
    private var guid = ""

    /**
     * lazy runs StorageProvider only on the first read of value, which is in logEvent after an
     * event passes its switch, not at construction.
     */
    private val storage: Lazy<LocaleCurrencySettings> = lazy(StorageProvider(context))

    /**
     * Like storage, the version string is read from resources once, on the first event that passes
     * its switch.
     */
    private val gitVersion: Lazy<String> = lazy(GitVersionProvider(context))

    /**
     * Inserts launched here are not tied to any caller's lifecycle, so they keep running after the
     * log method returns.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun uploadLogs() {
        // Passes APPEND_OR_REPLACE where logEvent passes KEEP; under WorkManager's unique-work
        // rules, APPEND_OR_REPLACE adds work behind an existing chain, while KEEP leaves pending
        // work alone.
        scheduler.scheduleLogUpload(ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    override fun setGuid(guid: String) {
        this.guid = guid
    }

    /**
     * Logs only URLs matching a LoginType pattern, taking the first constant in declaration order
     * whose regex occurs anywhere in url; URLs matching none produce no event.
     */
    override fun logWebLogin(url: String, viewFrom: String?, previousUrl: String?) {
        LoginType.values()
            .firstOrNull { it.pattern.containsMatchIn(url) }
            ?.let {
                // Android's getQueryParameter throws on non-hierarchical URIs such as "mailto:x";
                // any such exception yields a null redirect instead of failing the log call.
                val redirectUrl = try {
                    val uri = Uri.parse(url)
                    uri.getQueryParameter("rt")
                } catch (_: Exception) {
                    null
                }
                // isFormalLoginUrlPattern is true only for a FormalType match whose URL has an rt
                // parameter; a FormalType match without rt logs false and an empty redirectUrl.
                logEvent(
                    createEvent(
                        eventId = "event-web-login",
                        log = listOf(
                            AgathaEventData.create(
                                it == LoginType.FormalType && redirectUrl != null,
                                "isFormalLoginUrlPattern",
                            ),
                            AgathaEventData.create(url, "url"),
                            AgathaEventData.create(viewFrom, "viewFrom"),
                            AgathaEventData.create(previousUrl, "previousUrl"),
                            AgathaEventData.create(redirectUrl ?: "", "redirectUrl"),
                        ),
                    ),
                )
            }
    }

    override fun logClearText(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        urlHistory: List<String>?,
    ) {
        if (url.startsWith("http://")) {
            CrashLogger.getInstance().recordException(AgathaException(url))
            // A null or empty history becomes null, not ""; a history [a, b, c] becomes "a -> b ->
            // c", and its first entry is also logged as originalUrl.
            val urlHistoryText = if (urlHistory.isNullOrEmpty()) {
                null
            } else {
                urlHistory.joinToString(" -> ")
            }
            logEvent(
                createEvent(
                    eventId = "event-clear-text",
                    log = listOf(
                        AgathaEventData.create(url, "url"),
                        AgathaEventData.create(clearTextSource, "clearTextSource"),
                        AgathaEventData.create(viewTitle, "viewTitle"),
                        AgathaEventData.create(viewFrom, "viewFrom"),
                        AgathaEventData.create(urlHistory?.firstOrNull(), "originalUrl"),
                        AgathaEventData.create(previousRedirectUrl, "previousRedirectUrl"),
                        AgathaEventData.create(urlHistoryText, "urlHistory"),
                    ),
                ),
            )
        }
    }

    /**
     * The caller's fields are logged as given, with nothing added.
     */
    override fun logWebViewError(logs: ArrayList<AgathaEventData>) {
        logEvent(
            createEvent(
                eventId = "event-shoppingcart-webview-error",
                log = logs,
            ),
        )
    }

    override fun logGaPurchase(transactionId: String, sendBy: String) {
        logEvent(
            createEvent(
                eventId = "event-ga-purchase",
                log = listOf(
                    AgathaEventData.create(transactionId, "transactionId"),
                    AgathaEventData.create(sendBy, "sendBy"),
                ),
            ),
        )
    }

    /**
     * Only the first list element is logged; a null or empty list logs a null detail.
     */
    override fun logApiInsertAppReferee(list: List<String?>?) {
        logEvent(
            createEvent(
                eventId = "event-api-insert-app-referee",
                log = listOf(
                    AgathaEventData.create(list?.firstOrNull(), "apiInsertAppRefereeDetail"),
                ),
            ),
        )
    }

    override fun logApiError(
        statusCode: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String,
    ) {
        // statusCode is stored under the key responseStatus.
        logEvent(
            createEvent(
                eventId = "event-error-api",
                log = listOf(
                    AgathaEventData.create(url, "url"),
                    AgathaEventData.create(method, "method"),
                    AgathaEventData.create(statusCode, "responseStatus"),
                    AgathaEventData.create(responseBody, "responseBody"),
                    AgathaEventData.create(errorCode, "errorCode"),
                ),
            ),
        )
    }

    override fun logLaunchTimeout(
        pageName: String,
        timeoutData: ThresholdRecord,
        deviceStatus: LogContext
    ) {
        // Field order is device status, then timeout values, then pageName.
        logEvent(
            createEvent(
                eventId = "event-launch-timeout",
                log = deviceStatusFields(deviceStatus) + timeoutFields(timeoutData) + listOf(AgathaEventData("pageName", pageName)),
            ),
        )
    }

    override fun logApiTimeout(
        pageName: String,
        timeoutData: ThresholdRecord,
        httpResponseData: ResponseLog,
        deviceStatus: LogContext
    ) {
        // Field order is device status, HTTP response fields, timeout values, then pageName.
        logEvent(
            createEvent(eventId = "event-api-timeout",
                log = deviceStatusFields(deviceStatus) + listOf(
                    AgathaEventData.create(httpResponseData.url, "url"),
                    AgathaEventData.create(httpResponseData.method, "method"),
                    AgathaEventData.create(httpResponseData.responseCode, "responseCode"),
                    AgathaEventData.create(httpResponseData.responseBody, "responseBody"))
                        + timeoutFields(timeoutData)
                        + listOf(AgathaEventData("pageName", pageName))))
    }

    override fun logImageSyncFailed(
        url: String,
        errorMessage: String?,
        deviceStatus: LogContext
    ) {
        // The URL is stored under the key imageUrl, after the six device status fields.
        logEvent(
            createEvent(eventId = "event-image-sync-failed",
                log = deviceStatusFields(deviceStatus) + listOf(
                AgathaEventData.create(url, "imageUrl"),
                AgathaEventData.create(errorMessage, "errorMessage"))))
    }

    private fun logEvent(log: AgathaLog) {
        val switches = AppConfig.remoteConfig.eventSwitches

        // An event id missing from the remote switch map counts as off, so a new eventId logs
        // nothing until the remote config sets it to true.
        if (switches.getOrDefault(log.event, false)) {
            // Metadata is built on the calling thread before the coroutine starts, so userId and
            // guid are those current at log time.
            val meta = AgathaMetaData(
                lang = storage.value.switchLanguage2,
                appVersionSha = gitVersion.value,
                appVersion = ToastUtils.getAppVersionName(),
                shopId = AppConfig.minAppVersion.toString(),
                market = AppConfig.languageCode,
                env = with(AppConfig.locationConfig) {
                    // For a location value starting with "qa", env is the first dot-separated
                    // label of eCouponServer that starts with "qa"; for example, server
                    // "svc.qa3.net" gives "qa3", and a server with no such label falls back to the
                    // location value. Other location values are used unchanged.
                    if (value.startsWith("qa")) {
                        AppConfig.eCouponServer.split(".")
                            .filter { it.startsWith("qa") }
                            .run {
                                if (isNotEmpty()) {
                                    get(0)
                                } else {
                                    this@with.value
                                }
                            }
                    } else {
                        this@with.value
                    }
                },
                guid = guid,
                userId = userId,
                osVersion = Build.VERSION.SDK_INT.toString(),
                deviceName = with(Build.MODEL) {
                    // The case-insensitive check avoids doubling the maker: manufacturer "Google"
                    // with model "Pixel 7" gives "Google Pixel 7", while model "samsung SM-X" with
                    // manufacturer "samsung" stays as is.
                    if (startsWith(Build.MANUFACTURER, true)) {
                        this
                    } else {
                        "${Build.MANUFACTURER} $this"
                    }
                },
            )
            // The upload is requested only after insert returns, inside the same coroutine.
            scope.launch {
                database.insert(
                    AgathaLogEntity(
                        userAgent = meta.buildUserAgent(),
                        event = log.event,
                        timestamp = log.timestamp,
                        data = log.data,
                        lang = meta.lang,
                        appVersionSha = meta.appVersionSha,
                        appVersion = meta.appVersion,
                        shopId = meta.shopId,
                        market = meta.market,
                        env = meta.env,
                        guid = meta.guid,
                        userId = meta.userId,
                        osVersion = meta.osVersion,
                        deviceName = meta.deviceName,
                        platform = meta.platform,
                    ),
                )
                // Under KEEP, an upload that is already pending is left in place, so a burst of
                // events does not stack up new work.
                scheduler.scheduleLogUpload(ExistingWorkPolicy.KEEP)
            }
        }
    }


    /**
     * These helpers use no logger state; they only shape event fields.
     */
    companion object {
        /**
         * The timestamp is taken when the log method runs, before the switch check and the IO
         * insert, so it marks the call time rather than the write time.
         */
        private fun createEvent(eventId: String, log: List<AgathaEventData>): AgathaLog =
            AgathaLog(
                event = eventId,
                timestamp = System.currentTimeMillis(),
                data = log,
            )

        /**
         * These six device fields lead each timeout and image-sync event.
         */
        private fun deviceStatusFields(
            deviceStatus: LogContext,
        ) = listOf(
            AgathaEventData.create(deviceStatus.isNetworkConnected, "isNetworkConnected"),
            AgathaEventData.create(deviceStatus.connectionType, "connectionType"),
            AgathaEventData.create(deviceStatus.appStandbyBucket, "appStandbyBucket"),
            AgathaEventData.create(deviceStatus.networkRestrictStatus, "networkRestrictStatus"),
            AgathaEventData.create(deviceStatus.batteryLevel, "batteryLevel"),
            AgathaEventData.create(deviceStatus.isBatteryCharging, "isBatteryCharging"),
        )

        /**
         * The exceeded flag is passed through from ThresholdRecord, not recomputed from time and
         * thresholds here.
         */
        private fun timeoutFields(
            timeoutData: ThresholdRecord,
        ) = listOf(
            AgathaEventData.create(timeoutData.time, "time"),
            AgathaEventData.create(timeoutData.warningThreshold, "warningThreshold"),
            AgathaEventData.create(timeoutData.criticalThreshold, "criticalThreshold"),
            AgathaEventData.create(timeoutData.isExceededCriticalThreshold, "isExceededCriticalThreshold"),
        )
    }
}
