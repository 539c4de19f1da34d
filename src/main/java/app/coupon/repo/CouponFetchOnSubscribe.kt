/*
 * For each subscription, runs CouponFetchCoroutine on the Default dispatcher with error logging
 * off, passing the same emitter for both success and error.
 */
package app.coupon.repo

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CouponFetchOnSubscribe(
    private val couponId: Long,
) : SingleOnSubscribe<Pair<String?, String?>> {

    override fun subscribe(emitter: SingleEmitter<Pair<String?, String?>>) {
        val job = CoroutineScope(Dispatchers.Default).launch {
            CouponFetchCoroutine(
                emitter = emitter,
                couponId = couponId,
                logErrors = false,
                errorEmitter = emitter
            ).run()
        }
        // Disposing the subscription cancels the job; run rethrows that cancellation instead of
        // emitting it as an error.
        emitter.setCancellable { job.cancel() }
    }
}
