package app.helper

import java.util.concurrent.TimeUnit

/**
 * Date arithmetic for the app's schedules.
 */
object DateFormatHelper {
    /** Whole days from [fromMillis] to [toMillis] (negative when [toMillis] is earlier). */
    @JvmStatic
    fun calculateDayDifference(fromMillis: Long, toMillis: Long): Long =
        TimeUnit.MILLISECONDS.toDays(toMillis - fromMillis)
}
