/*
 * Compound view that inflates its layout into itself and exposes the title, edit icon, shipping
 * time and delivery store views, plus the groups around the shipping time and delivery parts, for
 * callers to fill and show or hide. selectorState holds a RetailStoreMode chosen by callers; this
 * class only stores it.
 */
package com.torlanix.module.shoppingcart.ui.daldenex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.torlanix.base.views.custom.IconTextView
import shipping.RetailStoreMode
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds

/**
 * JvmOverloads also produces the two-argument constructor used when the view is inflated from XML,
 * with defStyleAttr 0.
 */
class ShoppingCartRetailStoreSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val titleText: TextView
    val editIcon: IconTextView
    val shippingTimeText: TextView
    val shippingTimeGroup: Group
    val deliveryStoreText: TextView
    val deliverGroup: Group
    /**
     * Null until a caller sets it.
     */
    var selectorState: RetailStoreMode? = null

    init {
        // Passing this as the root attaches the layout's views as children, so the lookups below
        // find them and the vals are all set before init ends.
        val root = View.inflate(context, LayoutIds.shoppingcart_retail_store_selector, this)
        titleText = root.findViewById(IdRes2.shoppingcart_retail_store_selector_title_text)
        editIcon = root.findViewById(IdRes2.shoppingcart_retail_store_selector_edit_img)
        shippingTimeText = root.findViewById(IdRes2.shoppingcart_retail_store_selector_shipping_time)
        shippingTimeGroup = root.findViewById(IdRes2.shoppingcart_retail_store_selector_shipping_time_group)
        deliveryStoreText = root.findViewById(IdRes2.shoppingcart_retail_store_selector_delivery_store)
        deliverGroup = root.findViewById(IdRes2.shoppingcart_retail_store_selector_deliver_group)
    }
}
