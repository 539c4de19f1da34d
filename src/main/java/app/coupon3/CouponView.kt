/*
 * Defines the display operations a coupon detail screen must provide. A presenter callback drives
 * them after each coupon load.
 */
package app.coupon3

import com.torlanix.data.model.php.PhpCouponItem

interface CouponView {
    fun showTypeZeroState()

    fun showUsageLimitReached()

    fun showCouponInfo(couponItem: PhpCouponItem)

    fun showTakeButton(couponItem: PhpCouponItem)

    fun showExpiredBadge()

    fun showProgress()

    fun hideProgress()

    fun showDefaultButton()

    fun showError()

    fun showMessage(message: String)

    /**
     * CouponListCallback calls this before any other state, so each state starts from a clean
     * view.
     */
    fun resetView()

    fun showUsedState()

    fun showUnavailableState()

    fun showFamilyCoupon()

    fun showUseButton()

    fun showCouponDetail(couponItem: PhpCouponItem)

    fun showEmptyState()

    fun showCouponImage(couponItem: PhpCouponItem)
}
