package date

import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a web API date for display in the device's time zone: "yyyy/MM/dd", without the year
 * when [showYear] is off, with " HH:mm" when [showTime] is on (" HH:mm:ss" with [showSeconds]).
 */
class DateFormatter(private val date: TorlanixDate) {

    @JvmField
    var showYear: Boolean = true

    @JvmField
    var showTime: Boolean = false

    @JvmField
    var showSeconds: Boolean = false

    /** The date alone (no time), as the coupon product page's first-download messages show it. */
    var isShortFormat: Boolean
        get() = !showTime
        set(value) {
            showTime = !value
        }

    override fun toString(): String {
        val pattern = StringBuilder(if (showYear) "yyyy/MM/dd" else "MM/dd")
        if (showTime) pattern.append(if (showSeconds) " HH:mm:ss" else " HH:mm")
        return SimpleDateFormat(pattern.toString(), Locale.getDefault()).format(Date(date.timeLong))
    }
}
