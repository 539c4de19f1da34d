package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.ShoppingCartRouter
import app.resource.LayoutIds
import app.salepage.ServiceType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The quick-checkout order summary sheet, opened from a sale page for one service type (the
 * "arg_service_type" argument ShoppingCartServiceImpl.createOrderInfoPopup sets). Its order info
 * (receiver, prices, checkout button) comes from QuickCheckoutViewModel and its binders, which are
 * not in the build yet; so far the sheet shows its layout.
 */
class QuickCheckoutOrderInfoPopup : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.quick_checkout_order_info_popup, container, false)

    /**
     * The follow-up of an error dialog or a tapped action: GoToShoppingCart opens the cart of the
     * sheet's service type and closes the sheet, DismissPopup closes it, Nothing keeps it open
     * (the other actions' pages are not in the build yet).
     */
    fun onCheckoutAction(action: QuickCheckoutViewModel.CheckoutAction) {
        when (action) {
            QuickCheckoutViewModel.CheckoutAction.GoToShoppingCart -> {
                val serviceType = requireArguments().getSerializable("arg_service_type") as ServiceType
                ShoppingCartRouter(requireContext()).openShoppingCartFor(serviceType.value)
                dismiss()
            }
            QuickCheckoutViewModel.CheckoutAction.DismissPopup -> dismiss()
            else -> {}
        }
    }
}
