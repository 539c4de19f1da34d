/*
 * Receives footer actions from the loyalty view holders: showing explanatory text, redeeming a
 * rule and toggling point use.
 */
package shoppingcart.loyaltypoint

import app.loyaltypoint2.LoyaltyPointFooterData
import java.math.BigDecimal

interface LoyaltyFooterCallback {
    fun showText(content: String)

    fun redeem(rule: LoyaltyPointFooterData)

    fun onPointsChecked(isChecked: Boolean, pointToBeUsed: BigDecimal, discountPrice: BigDecimal)
}
