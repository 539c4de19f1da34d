package app.date

import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the member zone shows them: [defaultPattern] (year first) in a given time zone. */
object DateFormatHelper {
    const val defaultPattern = "yyyy/MM/dd"

    @JvmStatic
    fun createDateFormat(pattern: String): DateFormat = SimpleDateFormat(pattern, Locale.US)

    /** [millis] formatted with [format] in [timeZone]. */
    @JvmStatic
    fun formatDate(millis: Long, format: DateFormat, timeZone: TimeZone): String {
        format.timeZone = timeZone
        return format.format(Date(millis))
    }

    /** [millis] formatted with [pattern] in the device's time zone. */
    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String =
        formatDate(millis, createDateFormat(pattern), TimeZone.getDefault())

    /** Now, in epoch milliseconds (a promotion's countdown). */
    @JvmStatic
    fun timeStamp(): Long = System.currentTimeMillis()

    /** [timeStamp] under the name the checkout's shipping rows (ShippingRadioView) call. */
    fun getCurrentTimeMillis(): Long = timeStamp()

    /** [timeStamp] under the name the promotion page's load (InitializeLaunch: not begun, ended) calls. */
    fun getCurrentTime(): Long = timeStamp()

    /** Whether [millis] (epoch milliseconds) is still ahead but at most [days] days from now: e.g. a coupon about to expire. */
    @JvmStatic
    fun isWithinDays(days: Int, millis: Long): Boolean {
        val left = millis - System.currentTimeMillis()
        return left >= 0 && left <= days * 24L * 60 * 60 * 1000
    }

    /** Whether now lies between [start] and [end] (epoch milliseconds, both ends included): a promotion running now. */
    @JvmStatic
    fun isInPeriod(start: BigDecimal, end: BigDecimal): Boolean {
        val now = BigDecimal(System.currentTimeMillis())
        return now >= start && now <= end
    }

    /** [isInPeriod] for epoch-millisecond longs (a promotion's or coupon's start and end). */
    @JvmStatic
    fun isWithinPeriod(start: Long, end: Long): Boolean = isInPeriod(BigDecimal(start), BigDecimal(end))
}
