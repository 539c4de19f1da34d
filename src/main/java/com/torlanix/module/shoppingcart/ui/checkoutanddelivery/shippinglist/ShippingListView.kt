/*
 * A vertical LinearLayout that builds a ShippingOptionStability at construction and exposes a
 * nullable DeliveryTypeListener that callers may assign; its orientation is fixed in init.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import shipping.radio.DeliveryTypeListener
import shipping.radio.ShippingOptionStability

class ShippingListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {
    private val shippingAdapter = ShippingOptionStability()

    init {
        this.orientation = VERTICAL
    }

    var onShippingViewItemClickListener: DeliveryTypeListener? = null
}
