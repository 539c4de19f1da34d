package l4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A period as the invite campaign's detail shows it: "start - end" (yyyy/MM/dd HH:mm, or yyyy/MM/dd without [isShowTime]), in Taiwan
 * time when [isTaiwan] is set, else in the device's time zone.
 */
class DateFormatter(private val startTimeLong: Long, private val endTimeLong: Long) {

    var isTaiwan: Boolean = false

    /** With the time of day (HH:mm) after each date; off: the dates alone. */
    @JvmField
    var isShowTime: Boolean = true

    /** With the year in each date (the promotion page's header sets it); off: MM/dd. */
    @JvmField
    var showYear: Boolean = true

    override fun toString(): String {
        val date = if (showYear) "yyyy/MM/dd" else "MM/dd"
        val format = SimpleDateFormat(if (isShowTime) "$date HH:mm" else date, Locale.ROOT)
        if (isTaiwan) format.timeZone = TimeZone.getTimeZone("Asia/Taipei")
        return format.format(Date(startTimeLong)) + " - " + format.format(Date(endTimeLong))
    }
}
