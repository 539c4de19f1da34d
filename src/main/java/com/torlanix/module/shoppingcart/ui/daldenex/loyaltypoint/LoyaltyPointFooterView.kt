package com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.loyaltypoint2.DisplayType
import app.loyaltypoint2.LoyaltyPointFooterData
import app.shoppingcart.service.LayoutIds
import shoppingcart.loyaltypoint.LoyaltyFooterCallback
import shoppingcart.loyaltypoint.RedeemAllPointsViewHolder
import shoppingcart.loyaltypoint.RedeemedPointsViewHolder
import shoppingcart.loyaltypoint.UsablePointViewHolder

/**
 * The cart footer's loyalty-point block: one row for the cart's points state ([bind]), whose holder
 * (shoppingcart.loyaltypoint) reports to the page through [FooterListener].
 */
class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** What the page does for the footer's rows: their texts, checks and redeem actions. */
    interface FooterListener : LoyaltyFooterCallback {
        /** The points amount was tapped: the page opens the points input for [data]. */
        fun onFooterClick(data: LoyaltyPointFooterData)
    }

    /**
     * The row of [data]'s display type: the points to use with their amount (partial or all), the amount of all the
     * points, or the points used / why none can be; hidden for Hide.
     */
    fun bind(data: LoyaltyPointFooterData, listener: FooterListener) {
        removeAllViews()
        isVisible = data.displayType != DisplayType.Hide
        val inflate = { layout: Int -> LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) } }
        when (data.displayType) {
            DisplayType.Hide -> return
            DisplayType.RedeemPartialOrAllPoints -> UsablePointViewHolder(inflate(LayoutIds.shoppingcart_loyalty_point_footer_input_box), listener)
            DisplayType.RedeemAllPoints -> RedeemAllPointsViewHolder(inflate(LayoutIds.shoppingcart_loyalty_point_footer_check_box), listener)
            else -> RedeemedPointsViewHolder(inflate(LayoutIds.shoppingcart_loyalty_point_footer), listener)
        }.bind(data)
    }
}
