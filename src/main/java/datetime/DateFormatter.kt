package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a time in milliseconds as a date ("yyyy/MM/dd", the device's time zone), as date.DateFormatter does a web API date. */
class DateFormatter(private val timeLong: Long) {
    override fun toString(): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(timeLong))
}
