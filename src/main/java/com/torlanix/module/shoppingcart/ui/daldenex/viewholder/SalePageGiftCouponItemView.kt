package com.torlanix.module.shoppingcart.ui.daldenex.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * A cart line's gift coupon row; [listener] is told when its gift coupon is tapped
 * (productcard2.ClickAction's gift coupon kind hands it the line's sale page).
 */
class SalePageGiftCouponItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var listener: Listener? = null

    fun interface Listener {
        fun onGiftCouponClicked(salePage: TelreMex)
    }
}
