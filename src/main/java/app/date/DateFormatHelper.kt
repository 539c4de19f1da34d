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

    /** Whether now lies between [start] and [end] (epoch milliseconds, both ends included): a promotion running now. */
    @JvmStatic
    fun isInPeriod(start: BigDecimal, end: BigDecimal): Boolean {
        val now = BigDecimal(System.currentTimeMillis())
        return now >= start && now <= end
    }
}
