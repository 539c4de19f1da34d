package ui.coupon.ticket

import androidx.compose.runtime.mutableLongStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * One coupon page's clock: [now] is the time its rows count down to their end dates from; [job]
 * is the running ticker (CouponPage starts it, JobCancelHandle cancels it when the page leaves).
 */
class CouponPageState {
    var job: Job? = null
    val now = mutableLongStateOf(System.currentTimeMillis())
}

/** Ticks [state]'s clock once a second until its job is cancelled. */
suspend fun CouponPageLoader(state: CouponPageState) {
    while (coroutineContext.isActive) {
        state.now.longValue = System.currentTimeMillis()
        delay(1000L)
    }
}
