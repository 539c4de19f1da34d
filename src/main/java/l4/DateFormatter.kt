package l4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A period as the invite campaign's detail shows it: "start - end" (yyyy/MM/dd HH:mm), in Taiwan
 * time when [isTaiwan] is set, else in the device's time zone.
 */
class DateFormatter(private val startTimeLong: Long, private val endTimeLong: Long) {

    var isTaiwan: Boolean = false

    override fun toString(): String {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT)
        if (isTaiwan) format.timeZone = TimeZone.getTimeZone("Asia/Taipei")
        return format.format(Date(startTimeLong)) + " - " + format.format(Date(endTimeLong))
    }
}
