/*
 * Forwards a redeem-all checkbox toggle to the footer callback and recolors the value text to
 * match.
 */
package shoppingcart.loyaltypoint

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.loyaltypoint2.LoyaltyPointFooterData
import app.resources.ColorRes

class FooterCheckedChangeListener(private val holder: RedeemAllPointsViewHolder, private val data: LoyaltyPointFooterData) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // The points and discount sent come from the item captured at bind time.
        holder.callback.onPointsChecked(
            checked,
            data.editablePointsToBeUsed,
            data.editableDiscountPrice
        )
        // Uses the same black and cms_color_black_40 rule that RedeemAllPointsViewHolder.bind
        // applies, so the color stays consistent after a toggle.
        if (checked) {
            holder.valueView.value.setTextColor(ContextCompat.getColor(holder.context, ColorRes.cms_color_black))
        } else {
            holder.valueView.value.setTextColor(ContextCompat.getColor(holder.context, ColorRes.cms_color_black_40))
        }
    }
}
