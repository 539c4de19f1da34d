package pribebex.listeners

import vallelor.ValleLorPoint

/** What a point exchange request reports to (ExchangeSubscriber forwards its stream here). */
class ExchangeListener {
    interface Callback {
        /** The exchange went through: the taken coupon's slave id and the server's message. */
        fun onSuccess(result: ValleLorPoint)

        fun onError(error: Throwable)
    }

    /** What a points refund reports to (CancelCouponObserver takes the coupon detail presenter's). */
    interface CancelCallback
}
