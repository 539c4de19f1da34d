/*
 * Passes a click to onThrottledClick only when more than one second has passed since that same
 * view's previous click. Each view is tracked separately.
 */
package app.util

import android.os.SystemClock
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class ThrottledClickListener : View.OnClickListener {
    abstract fun onThrottledClick(v: View)
    private val intervalMillis: Long = 1000L
    private val lastClickTimes: MutableMap<View, Long> = HashMap()
    override fun onClick(v: View) {
        val prevClickTime = lastClickTimes[v]
        val currentTime = SystemClock.uptimeMillis()
        // The time is stored even for dropped clicks. So clicks at 0, 600 and 1200 ms fire only
        // the first, because each gap is measured from the last tap.
        lastClickTimes[v] = currentTime
        // A gap of exactly 1000 ms is still dropped.
        if (prevClickTime == null || currentTime - prevClickTime > intervalMillis) {
            onThrottledClick(v)
        }
    }
}
