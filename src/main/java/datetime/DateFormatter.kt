package datetime

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a time in milliseconds as a date ("yyyy/MM/dd", the device's time zone), as date.DateFormatter does a web API date;
 * or, when [isRelative] (an inbox message's time), as the time since then ("5 minutes ago", in the device's language).
 */
class DateFormatter(private val timeLong: Long) {
    @JvmField var isRelative: Boolean = false

    override fun toString(): String =
        if (isRelative) DateUtils.getRelativeTimeSpanString(timeLong, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        else SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(timeLong))
}
