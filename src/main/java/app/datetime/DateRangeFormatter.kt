package app.datetime

import android.content.Context
import l4.DateFormatter

/**
 * A promotion's period as its detail's countdown row shows it (PromotionCountDownHolder): "start - end" as
 * l4.DateFormatter writes it (with the time of day when [showTime]), then the promotion's extra date text when it
 * has one.
 */
object DateRangeFormatter {
    fun format(context: Context, startTimeLong: Long, endTimeLong: Long, extraText: String, showTime: Boolean): String {
        val period = DateFormatter(startTimeLong, endTimeLong).apply { isShowTime = showTime }.toString()
        return if (extraText.isEmpty()) period else "$period $extraText"
    }
}
