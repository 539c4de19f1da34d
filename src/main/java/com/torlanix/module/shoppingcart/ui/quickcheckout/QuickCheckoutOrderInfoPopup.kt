package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.LayoutIds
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
}
