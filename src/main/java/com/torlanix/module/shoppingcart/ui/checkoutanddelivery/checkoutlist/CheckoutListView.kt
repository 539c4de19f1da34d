package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import popup.AnchorPopup

/**
 * The checkout list of the cart's checkout-and-delivery page (its rows stacked vertically). It keeps
 * the radio rows' bubble hint ([anchorPopup]): created on the first tap of a row's anchor
 * (shoppingcart.checkout.BubbleAnchorClick), then moved and reused, so one popup serves the list.
 */
class CheckoutListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The bubble hint, null until a row's anchor is first tapped. */
    var anchorPopup: AnchorPopup? = null

    init {
        orientation = VERTICAL
    }
}
