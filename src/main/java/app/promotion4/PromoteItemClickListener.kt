/*
 * Handles taps on a promotion item by opening the sale page's product page, with the route and the
 * fromShoppingCart flag taken from the fragment held by the item view's listener. A restricted
 * product first shows a restricted-product dialog whose confirm callback performs the same
 * navigation. The dialog appears only while the shared dialog-shown LiveData holds false.
 */
package app.promotion4

import android.view.View
import app.route.productPageRouteByIdFlag
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromoteItemClickListenerImpl
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import com.torlanix.product.RestrictedProductDialog

class PromoteItemClickListener(
    private val itemView: PromoteItemView,
    private val salePage: SalePageShort
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val addShoppingCartListener = itemView.addShoppingCartListener
        // Clicks do nothing until the adapter sets a listener; it is assumed to be a
        // PromoteItemClickListenerImpl, otherwise the cast throws.
        if (addShoppingCartListener != null) {
            val detailListener = addShoppingCartListener as PromoteItemClickListenerImpl
            val isRestricted = salePage.isRestricted
            val fragment: PromoteActivityDetailFragmentV2 = detailListener.fragment
            // Requires the LiveData value to be exactly false, so a null value skips the dialog:
            // restricted with value false shows the dialog, but restricted with value null or true
            // navigates directly.
            if (isRestricted && RestrictedProductDialog.restrictedDialogShownLiveData.value == false) {
                val context = fragment.requireContext()
                RestrictedProductDialog.showRestrictedProductDialogWithDefaultNeg(context) { _, _ ->
                    productPageRouteByIdFlag(salePage.SalePageId, detailListener.fragment.fromShoppingCart)
                        .navigate(detailListener.fragment.activity, null)
                }
                // Returning here stops the navigation below; otherwise the product page would open
                // before the user answers the dialog.
                return
            }
            productPageRouteByIdFlag(salePage.SalePageId, fragment.fromShoppingCart)
                .navigate(fragment.activity, null)
        }
    }
}
