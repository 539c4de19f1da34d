/*
 * Error handler for coupon loading that marks the presenter as failed, then refreshes its action
 * buttons.
 */
package app.coupon.product

internal class CouponLoadErrorFunction(private val viewModel: CouponProductPresenter) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        viewModel.hasError = true
        viewModel.updateActionButtons()
    }
}
