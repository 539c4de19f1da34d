/*
 * Fills the coupon detail screen from a coupon list response. It clears the view first and then
 * uses only the first feed entry. That entry is stored on the presenter as its couponItem, and
 * badges and details are shown for it. Exactly one button state is then picked from an ordered set
 * of rules. Last, a pending automatic take may be run once.
 */
package app.coupon3

import app.helper.FeatureFlags
import app.util.StringUtils
import com.torlanix.data.model.php.PhpCouponList
import coupon.util.TelroNex
import coupon.util.CouponKindChecker

class CouponListCallback(private val self: ShopCouponDetailPresenter) : Function1<PhpCouponList, Unit> {
    override fun invoke(p0: PhpCouponList) {
        self.view.resetView()
        // An empty feed skips everything else and only shows the empty state.
        if (p0.feed.size > 0) {
            p0.feed.get(0).let {
                item->self.couponItem = item
                val checker = TelroNex
                if (TelroNex.isSystemCoupon(item)) {
                    self.view.showExpiredBadge()
                }

                item.coupon.let { coupon->
                    if (coupon.type_id == 0) {
                        self.view.showTypeZeroState()
                    }
                }
                item.coupon.let { coupon ->
                    var origin = coupon?.serial_number_origin_type ?: ""
                            // The origin type is normalized before matching. Both recognized
                            // values lead to the same family coupon view; a missing origin becomes
                            // an empty string and matches neither.
                            when (StringUtils.normalize(origin)) {
                                "familyfamiport" -> self.view.showFamilyCoupon()
                                "familycoupon" -> self.view.showFamilyCoupon()
                                else -> {}
                            }
                }
                self.view.showCouponDetail(item)
                self.view.showCouponInfo(item)
                val coupon = item.coupon
                // The first matching branch wins. For example, an untaken system coupon shows the
                // take button even when the feature flag would otherwise choose the used state.
                if (TelroNex.isSystemCoupon(item) && (coupon == null || !coupon.user_usage_status)) {
                    self.view.showTakeButton(item)
                } else if (FeatureFlags.isEnabled() && coupon != null && coupon.user_take_status && coupon.user_usage_status) {
                    self.view.showUsedState()
                } else if (FeatureFlags.isEnabled() && coupon != null && coupon.user_take_status) {
                    self.view.showTakeButton(item)
                } else if (item.coupon.type_id == 1 && item.coupon.count_limit <= item.coupon.usage_limit) {
                    self.view.showUsageLimitReached()
                } else if (CouponKindChecker.isAppFirstDownloadKind(item.coupon.kind) && (self.repo.hasPickedFirstDownload() || !checker.isWithinValidPeriod(
                        item
                    ))
                ) {
                    self.view.showUnavailableState()
                } else {
                    self.view.showDefaultButton()
                }
                if (FeatureFlags.isEnabled() && self.shouldAutoTake) {
                    // The flag is cleared before the take, so a later response does not repeat it.
                    self.shouldAutoTake = false
                    item.coupon?.let { coupon->
                        if (coupon.user_take_status != null && !coupon.user_take_status) {
                            self.takeCoupon(item)
                        }
                    }
                }
            }
        } else {
            self.view.showEmptyState()
        }
    }
}
