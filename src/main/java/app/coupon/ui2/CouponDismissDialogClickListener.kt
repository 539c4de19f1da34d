/*
 * Handles the declining button of the same multi-screen dialog, with kind choosing the cast and
 * the action. Kind 0 logs a "next time" claim-all event and then only dismisses the dialog,
 * leaving the list as it is. Kind 2 selects all cart items. Any other kind closes the product page
 * activity.
 */
package app.coupon.ui2

import android.content.DialogInterface
import analytics.AnalyticsTracker
import app.cart.daldenex.ShoppingCartPresenter
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.product.ProductPageActivity
import coupon.list.repo.CouponMainViewModelBinding
import app.resources.StringIds

internal class CouponDismissDialogClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as CouponListView).run {
                AnalyticsTracker.getInstance().run {
                    // Category and screen labels match the claim event and only the item label
                    // differs, so the two button choices can be told apart in the event data.
                    trackCustomEvent(
                        context.getString(StringIds.fa_claim_all_coupon_popup),
                        null,
                        context.getString(StringIds.fa_claim_all_coupon_next_time_item),
                        context.getString(StringIds.fa_e_coupon_list),
                        null,
                        null
                    )
                }

                // The dialog parameter is asserted non-null here, so a null dialog throws
                // NullPointerException.
                dialog!!.dismiss()
            }
            1 -> (target as CouponMainViewModelBinding).viewModel.pageState
            2 -> {
                val presenter = target as ShoppingCartPresenter
                presenter.setSelectAll(true)
            }
            else -> {
                val activity = target as ProductPageActivity
                activity.run {
                    // This ends the product page, where the confirming listener reloads it.
                    finish()
                }
            }
        }
    }
}
