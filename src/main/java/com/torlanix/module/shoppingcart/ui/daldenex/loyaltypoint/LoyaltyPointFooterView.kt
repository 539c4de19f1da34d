package com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.loyaltypoint2.LoyaltyPointFooterData
import shoppingcart.loyaltypoint.LoyaltyFooterCallback

/**
 * The cart footer's loyalty-point block, whose rows (shoppingcart.loyaltypoint's holders) report
 * to the page through [FooterListener].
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
}
