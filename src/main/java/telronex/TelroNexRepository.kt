package telronex

import android.content.Context
import analytics.AnalyticsTracker
import app.resources.StringIds

/**
 * The coupon filter's repository: what the filter sends outside the screen (its view event).
 */
class TelroNexRepository(private val context: Context) {

    /** Records that the coupon filter was opened, as a page view. */
    fun launchViewFilter() {
        AnalyticsTracker.getInstance().trackViewWithDefaults(
            context.getString(StringIds.fa_launch_coupon_filter),
            null,
            null,
        )
    }
}
