/*
 * Drives a promotion countdown panel. Each refresh works out the time left until the promotion
 * ends and picks a display state from it. It then rewrites the date-range text and shows or hides
 * the countdown. The countdown is visible only when less than one day remains. Once the end is
 * reached, the finish callback runs. The holder has no timer of its own, so the caller has to call
 * refresh again for the numbers to change.
 */
package app.promotion.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.date.DateFormatHelper
import app.datetime.DateRangeFormatter
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import java.util.concurrent.TimeUnit

class PromotionCountDownHolder(
    itemView: LinearLayout,
    private val onCountDownFinish: @JvmSuppressWildcards () -> Unit
) {
    private val hourText = itemView.findViewById<TextView>(promotion.routing.R.id.promote_count_down_hour_value)
    private val minuteText = itemView.findViewById<TextView>(promotion.routing.R.id.promote_count_down_min_value)
    private val secondText = itemView.findViewById<TextView>(promotion.routing.R.id.promote_count_down_sec_value)
    private val rootView = itemView.findViewById<View>(promotion.routing.R.id.promote_count_down_root)
    private val timeBetweenText = itemView.findViewById<TextView>(promotion.routing.R.id.promote_time_between)

    /**
     * This is read on every refresh. If it is null, the end time becomes 0, the remaining time is
     * negative and the state resolves to FINISH.
     */
    var promotionData: PromotionEngineDetailData? = null

    private class RemainingTime(val days: Long, val hours: Long, val minutes: Long, val seconds: Long)

    private enum class CountDownState {
        OVER_24_HOUR, FROM_24_HOUR_TO_FINISH, FINISH
    }

    fun refresh() {
        val currentTime = DateFormatHelper.timeStamp()!!
        val endTime = promotionData?.endDateTime?.timeLong ?: 0L
        val millisUntilFinished = endTime - currentTime

        // A past end time is clamped to all zeros, which resolveState maps to FINISH.
        val remainingTime = if (millisUntilFinished < 0) {
            RemainingTime(0, 0, 0, 0)
        } else {
            // Each unit is what is left after the larger units are taken away. For example,
            // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. Leftover milliseconds are
            // dropped, so 500 ms remaining becomes all zeros.
            val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished - TimeUnit.DAYS.toMillis(days))
            val minutes = TimeUnit.MILLISECONDS.toMinutes(
                millisUntilFinished - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours)
            )
            val seconds = TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) -
                    TimeUnit.MINUTES.toMillis(minutes)
            )
            RemainingTime(days, hours, minutes, seconds)
        }

        val currentState = resolveState(remainingTime)

        // The date-range text is updated in every state, FINISH included.
        timeBetweenText.text = DateRangeFormatter.format(
            timeBetweenText.context,
            promotionData?.startDateTime?.timeLong ?: 0L,
            promotionData?.endDateTime?.timeLong ?: 0L,
            promotionData?.extraDateTimeText.orEmpty(),
            true
        )

        when (currentState) {
            CountDownState.OVER_24_HOUR -> {
                rootView.visibility = View.GONE
            }
            // No guard stops repeats, so the finish callback runs on every refresh that resolves
            // to FINISH, not only the first.
            CountDownState.FINISH -> {
                onCountDownFinish()
                rootView.visibility = View.GONE
            }
            else -> {
                rootView.visibility = View.VISIBLE
                when (resolveState(remainingTime)) {
                    CountDownState.FROM_24_HOUR_TO_FINISH -> {
                        // The fields are zero-padded to two digits; for example, 5 hours shows as
                        // 05.
                        hourText.text = "%02d".format(remainingTime.hours)
                        minuteText.text = "%02d".format(remainingTime.minutes)
                        secondText.text = "%02d".format(remainingTime.seconds)
                    }
                    else -> { /* no-op */ }
                }
            }
        }
    }

    /**
     * The order of the checks matters. Days is tested first, so exactly 24h00m00s (1 day, all
     * other fields 0) counts as OVER_24_HOUR, not FINISH.
     */
    private fun resolveState(remainingTime: RemainingTime) = when {
        remainingTime.days >= 1 -> {
            CountDownState.OVER_24_HOUR
        }
        // All zeros here means that less than one second is left or that the end has already
        // passed.
        remainingTime.hours == 0L && remainingTime.minutes == 0L && remainingTime.seconds == 0L -> {
            CountDownState.FINISH
        }
        else -> {
            CountDownState.FROM_24_HOUR_TO_FINISH
        }
    }
}
