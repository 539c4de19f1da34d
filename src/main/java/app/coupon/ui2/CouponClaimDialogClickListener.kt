/*
 * Handles the confirming button of a claim dialog shared by three screens, with kind choosing how
 * target is cast and what runs. Kind 0 logs a claim-all analytics event and then reloads the
 * coupon list through its presenter. Kind 1 selects every item in the shopping cart. Any other
 * kind reloads the product page's sale page.
 */
package app.coupon.ui2

import android.content.DialogInterface
import analytics.AnalyticsTracker
import app.cart.daldenex.ShoppingCartPresenter
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.product.ProductPageActivity
import app.resources.StringIds

internal class CouponClaimDialogClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as CouponListView).run {
                AnalyticsTracker.getInstance().run {
                    // The labels are read through the view's context, so the view needs a context
                    // when the button is pressed; null is passed for the second, fifth and sixth
                    // arguments.
                    trackCustomEvent(
                        context.getString(StringIds.fa_claim_all_coupon_popup),
                        null,
                        context.getString(StringIds.fa_claim_all_coupon_item),
                        context.getString(StringIds.fa_e_coupon_list),
                        null,
                        null
                    )
                }

                // The reload starts only after the event has been logged.
                presenter.load()
            }
            1 -> {
                val presenter = target as ShoppingCartPresenter
                presenter.setSelectAll(true)
            }
            else -> {
                val activity = target as ProductPageActivity
                activity.run {
                    // The reload uses the activity's own current salePageId, so the same sale page
                    // is fetched again.
                    loadSalePage(salePageId)
                }
            }
        }
    }
}
