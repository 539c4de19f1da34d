/*
 * Passes PayTypeSelection.Coupon to the stored callback whenever this action runs.
 */
package app.wallet.ui

class CouponSelectAction(
    private val onCouponSelect: (PayTypeSelection) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCouponSelect.invoke(PayTypeSelection.Coupon)
    }
}
