/*
 * Shows an item's description text when the footer info icon is tapped.
 */
package shoppingcart.loyaltypoint

import android.view.View
import app.loyaltypoint2.LoyaltyPointFooterData

class LoyaltyFooterClickListener(private val holder: RedeemAllPointsViewHolder, private val data: LoyaltyPointFooterData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A non-empty customDescription "A" with prompt "B" shows "A\n\nB", and an empty one shows
        // only "B".
        holder.callback.showText(data.customDescription
            .takeIf { it.isNotEmpty() }
            ?.let { "$it\n\n${data.promptDescription}" }
            ?: data.promptDescription)
    }
}
