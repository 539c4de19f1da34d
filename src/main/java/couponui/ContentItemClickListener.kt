package couponui

import android.view.View
import app.coupon.detail.CouponDetailView2
import app.dialog.AlertDialogHelper
import app.util.StringUtils
import coupon.util.CouponStrings

/**
 * A section's "check detail" on the coupon detail page. Kind 1 (the gift features section, which
 * shows four lines at most): the coupon's whole feature list in a dialog.
 */
class ContentItemClickListener(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val coupon = view.coupon ?: return
        val features = StringUtils.splitToList(coupon.giftFeatures).filter { it.isNotEmpty() }.joinToString("\n")
        AlertDialogHelper.showTitledDialog(
            view.context,
            view.context.getString(CouponStrings.detail_item_title_gift_features),
            features,
            null
        )
    }
}
