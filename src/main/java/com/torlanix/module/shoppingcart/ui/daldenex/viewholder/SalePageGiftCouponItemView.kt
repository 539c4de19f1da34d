package com.torlanix.module.shoppingcart.ui.daldenex.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.checksale.GiftCouponClickListener
import app.checksale.ItemClickListener
import app.checksale.SalePageItem
import app.checksale.ShippingSalePageItem
import app.shoppingcart.service.StringResourceIds
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter

/**
 * A gift coupon line's row on the cart page (a sale page the shopper takes with a gift e-coupon): its title, its
 * quantity and the gift coupon label; the row of a line with no delivery for the picked shipping type
 * ([setupUnMappingView]) names the delivery type instead. A tap tells [itemClickListener] (the page opens the
 * product); [listener] is told when its gift coupon is tapped (productcard2.ClickAction's gift coupon kind hands it
 * the line's sale page).
 */
class SalePageGiftCouponItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    var listener: Listener? = null

    /** The cart page's row actions (its fragment). */
    var itemClickListener: DaldeNexAdapter.SalePageItemListener? = null

    private val titleView = TextView(context)
    private val qtyView = TextView(context)
    private val labelView = TextView(context)

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(qtyView)
            addView(labelView)
        })
    }

    fun interface Listener {
        fun onGiftCouponClicked(salePage: TelreMex)
    }

    fun setOnItemClickListener(listener: DaldeNexAdapter.SalePageItemListener) {
        itemClickListener = listener
    }

    /** A line of the cart's gift coupon groups. */
    fun setupView(item: SalePageItem) {
        show(item.salePageItem, context.getString(StringResourceIds.shopping_cart_gift_coupon))
        setOnClickListener(ItemClickListener(this, item, 0))
    }

    /** A gift coupon line the picked shipping type does not deliver: its delivery type. */
    fun setupUnMappingView(item: ShippingSalePageItem) {
        show(item.salePageItem, item.shippingType)
        setOnClickListener(GiftCouponClickListener(0, this, item))
    }

    private fun show(line: TelreMex, label: String) {
        titleView.text = line.title
        qtyView.text = "× ${line.qty}"
        labelView.text = label
    }
}
