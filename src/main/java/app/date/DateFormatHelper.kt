package app.date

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
}
