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
    val statusCode: Int?,
    val responseBody: String?,
) {
    val responseCode: Int? get() = statusCode
}

/**
 * How long something took (ms) against its warning limit and the time after which it counts as
 * timed out ([timedOut]: the monitor gave up waiting).
 */
data class ThresholdRecord(
    val elapsedMillis: Int,
    val warnThreshold: Int,
    val delayMillis: Int,
    val timedOut: Boolean,
) {
    val time: Long get() = elapsedMillis.toLong()
    val warningThreshold: Long get() = warnThreshold.toLong()
    val criticalThreshold: Long get() = delayMillis.toLong()
    val isExceededCriticalThreshold: Boolean get() = timedOut
}
