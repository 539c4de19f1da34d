package pribebex.listeners

import io.reactivex.observers.DisposableSingleObserver

/** Hands the points-exchange list's load to [callback]: the result, or a failure for any error. */
class PointListSubscriber(
    private val repo: CouponRepo,
    private val callback: CouponRepo.ExchangeCouponRepoCallback,
) : DisposableSingleObserver<PribeBexResult>() {

    override fun onSuccess(result: PribeBexResult) = callback.onSuccess(result)

    override fun onError(e: Throwable) = callback.onFailure()
}
