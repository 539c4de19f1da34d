package coupon.title

import android.content.Context
import coupon.tab.CouponTab
import coupon.util.CouponStrings

/** The title of one coupon centre tab, as its tab row shows it. */
fun getCouponTabTitle(tab: CouponTab, context: Context): String = context.getString(
    when (tab) {
        CouponTab.CouponList -> CouponStrings.coupon_main_tab_coupon_list
        CouponTab.CollectedCouponList -> CouponStrings.coupon_main_tab_my_coupon
        CouponTab.CouponHistory -> CouponStrings.coupon_main_tab_coupon_history
    }
)
