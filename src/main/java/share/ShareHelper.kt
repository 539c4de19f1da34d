package share

import android.content.Context
import app.link.ShareItem

/** The share texts and links of the store coupon page. */
object ShareHelper {

    /**
     * A store coupon to share: the shop's name and the coupon's name fill the coupon share text,
     * the link opens the coupon (app.link.ShareItem.CouponShareItem's text and link).
     */
    class CouponShareItem {
        var context: Context? = null
        var shopTitle: String? = null
        var couponTitle: String? = null
        var couponId: Long = 0L

        private fun item() = ShareItem.CouponShareItem().also {
            it.context = context
            it.title = shopTitle
            it.description = couponTitle
            it.couponId = couponId
        }

        fun createDescription(): String = item().createDescription()

        fun createLink(): String = item().createLink()
    }
}
