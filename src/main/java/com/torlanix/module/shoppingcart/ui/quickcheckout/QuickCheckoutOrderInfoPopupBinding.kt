/*
 * Wraps the inflated quick_checkout_order_info_popup layout and looks up every view it exposes
 * once, when the binding is built. The only way to build one is inflate, which inflates the layout
 * and hands its root to the private constructor.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.R

/**
 * The views of the quick checkout's order summary sheet (quick_checkout_order_info_popup) that
 * QuickCheckoutOrderInfoPopup and its binders set.
 */
class QuickCheckoutOrderInfoPopupBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup runs once in the constructor. Assigning findViewById's platform-typed result to
     * a non-null property makes a missing id fail construction with a NullPointerException,
     * instead of failing later at use.
     */
    val receiverName: TextView = rootView.findViewById(R.id.quick_checkout_receiver_name)
    val receiverPhone: TextView = rootView.findViewById(R.id.quick_checkout_receiver_phone)
    val receiverAddress: TextView = rootView.findViewById(R.id.quick_checkout_receiver_address)
    val payTypeName: TextView = rootView.findViewById(R.id.quick_checkout_pay_type_name)
    val productList: LinearLayout = rootView.findViewById(R.id.quick_checkout_product_list)
    val totalPrice: TextView = rootView.findViewById(R.id.quick_checkout_total_price)
    val shippingFee: TextView = rootView.findViewById(R.id.quick_checkout_shipping_fee)
    val shippingFeeDiscountRow: View = rootView.findViewById(R.id.quick_checkout_shipping_fee_discount_row)
    val shippingFeeDiscount: TextView = rootView.findViewById(R.id.quick_checkout_shipping_fee_discount)
    val couponDiscountRow: View = rootView.findViewById(R.id.quick_checkout_coupon_discount_row)
    val couponDiscount: TextView = rootView.findViewById(R.id.quick_checkout_coupon_discount)
    val promotionDiscountLayout: View = rootView.findViewById(R.id.quick_checkout_promotion_discount_layout)
    val promotionDiscountTitle: TextView = rootView.findViewById(R.id.quick_checkout_promotion_discount_title)
    val promotionDiscount: TextView = rootView.findViewById(R.id.quick_checkout_promotion_discount)
    val totalPayment: TextView = rootView.findViewById(R.id.quick_checkout_total_payment)
    val blockMessage: TextView = rootView.findViewById(R.id.quick_checkout_block_message)
    val editButton: View = rootView.findViewById(R.id.quick_checkout_edit_button)
    val confirmButton: View = rootView.findViewById(R.id.quick_checkout_confirm_button)
    val checkoutButton: View = rootView.findViewById(R.id.quick_checkout_checkout_button)
    val loadingView: View = rootView.findViewById(R.id.quick_checkout_loading_view)

    /**
     * Returns the view the binding was built from, so it is the inflated layout's root.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with attachToRoot false, so parent only supplies layout parameters and the
         * returned root is not yet in parent; the caller must add it. A null parent is accepted,
         * but the root's own layout attributes then go unused.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): QuickCheckoutOrderInfoPopupBinding =
            QuickCheckoutOrderInfoPopupBinding(inflater.inflate(R.layout.quick_checkout_order_info_popup, parent, false))
    }
}
