package j2

/** The device's state when an event was logged. */
data class LogContext(
    val isNetworkConnected: Boolean,
    val connectionType: String,
    val appStandbyBucket: Int,
    val networkRestrictStatus: Int,
    val batteryLevel: Int,
    val isBatteryCharging: Boolean,
)

/** A server answer as logged with a timeout: null code and body when no answer came. */
data class ResponseLog(
    val url: String,
    val method: String,
    val responseCode: Int?,
    val responseBody: String?,
)

/** How long something took (ms) against its warning and critical limits. */
data class ThresholdRecord(
    val time: Long,
    val warningThreshold: Long,
    val criticalThreshold: Long,
) {
    val isExceededCriticalThreshold: Boolean get() = time > criticalThreshold
}
