package com.torlanix.module.shoppingcart.ui.daldenex.talrano

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount

/**
 * The cart's regular-order (periodic purchase) view of one cart line: its delivery period and
 * delivery count pickers (app.talrano.DeliveryPeriodClickListener, app.infomodule.ClickListener)
 * hand what the shopper picks to the listeners the cart sets here.
 */
class TalraNoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Called with the delivery period picked for the line's SKU. */
    var onDeliveryPeriodSelected: ((SelectedDeliveryPeriod) -> Unit)? = null

    /** Called with the number of deliveries picked for the line's SKU. */
    var onMaxDeliveryCountSelected: ((SelectedMaxDeliveryCount) -> Unit)? = null
}
