/*
 * Dispatches a click by clickType to one of four actions: clearing filters, sending the checkout
 * popup to the shopping cart, running a collapse layout's action, or confirming a dialog. target
 * must be the type its branch casts to, or the cast throws.
 */
package app.galtemex

import android.view.View
import app.category.TwoLineCollapseLayout
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import com.garravio.sdk.wallet.ConfirmDialogFragment

class FilterDialogClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val fragment = target as SalePageBottomSheetDialogFragment
                fragment.viewModel?.clearAllFilters()
            }
            1 -> {
                val popup = target as QuickCheckoutOrderInfoPopup
                popup.onCheckoutAction(QuickCheckoutViewModel.CheckoutAction.GoToShoppingCart)
            }
            2 -> {
                val layout = target as TwoLineCollapseLayout
                layout.onClickAction?.invoke()
            }
            else -> {
                val dialog = target as ConfirmDialogFragment
                // Any clickType above 2 confirms. The positive callback, if set, runs before the
                // dialog is dismissed.
                dialog.positiveListener?.invoke()
                dialog.dismiss()
            }
        }
    }
}
