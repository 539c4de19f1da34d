package app.coupon.repo

import app.api.continuation.CouponApiClient
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

import io.reactivex.SingleEmitter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponFetchCoroutine(
    private val logErrors: Boolean,
    private val couponId: Long,
    private val emitter: SingleEmitter<Pair<String?, String?>>,
    private val errorEmitter: SingleEmitter<Pair<String?, String?>>,
) {
    // Loads the member coupon with couponId and emits its offline outer URL and code on the main thread.
    suspend fun run() {
        // Any failure except cancellation, in the request or in emitting, is caught and reported
        // through errorEmitter instead of escaping the coroutine.
        try {
            // Requests page 0 with one item, filtered to this couponId, so at most one coupon is
            // expected back.
            val response = CouponApiClient.getMemberCouponList(
                AppConfig.minAppVersion,
                AppConfig.getMaxPageSize(),
                0,
                1,
                CouponType.All,
                0L,
                CouponChannel.All,
                0L,
                CouponSort.UsingFarToClose,
                listOf(couponId)
            )
            // An empty or missing list gives a null coupon, which still counts as success with a
            // pair of nulls.
            val coupon = response.data?.list?.firstOrNull()

            // Emission moves to the main thread, so subscribers receive the result there.
            withContext(Dispatchers.Main) {
                OuterUrlCodePairEmitter(emitter, coupon).run()
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Logging is optional; the error is always forwarded to errorEmitter either way.
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
            errorEmitter.onError(throwable)
        }
    }
}
