/*
 * Turns a shipping estimate into display text: a formatted date range when both dates exist,
 * otherwise the day count.
 */
package app.product

import com.torlanix.data.model.gson.TorlanixDate
import l4.DateFormatter

class ShippingDate(
    val days: Int,
    val startDate: TorlanixDate?,
    val endDate: TorlanixDate?
) {

    fun toDisplayText(): String {
        // RANGE needs both dates. If either is null it falls back to EARLY, so a null endDate with
        // days 3 shows "3".
        val mode = if (startDate != null && endDate != null) {
            DateRangeMode.RANGE
        } else {
            DateRangeMode.EARLY
        }

        return when (mode) {
            // The !! assertions hold because RANGE is only chosen when both dates are non-null;
            // the time of day is hidden.
            DateRangeMode.RANGE -> DateFormatter(startDate!!.timeLong, endDate!!.timeLong).apply { isShowTime = false }.toString()
            DateRangeMode.EARLY -> days.toString()
        }
    }
}
