package app.coupon.product

import helper.ComposerHelper

/**
 * Retry handler; the number it is given is ignored.
 */
internal class ErrorRetryFunction(private val viewModel: CouponProductPresenter) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        ComposerHelper.load(viewModel,  0, 0, false, 15)
    }
}
