/*
 * Ignores the integer it receives and reloads the presenter's product list.
 */
package app.coupon.product

internal class ErrorRetryFunction(private val viewModel: CouponProductPresenter) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        viewModel.loadProductList()
    }
}
