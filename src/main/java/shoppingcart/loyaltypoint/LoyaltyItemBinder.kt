/*
 * Common contract for loyalty footer view holders that fill their views from one item.
 */
package shoppingcart.loyaltypoint

import app.loyaltypoint2.LoyaltyPointFooterData

interface LoyaltyItemBinder {
    fun bind(item: LoyaltyPointFooterData)
}
