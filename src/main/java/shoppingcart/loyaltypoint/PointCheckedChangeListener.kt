/*
 * Forwards a usable-points checkbox toggle to the footer callback and recolors the amount input to
 * match.
 */
package shoppingcart.loyaltypoint

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.loyaltypoint2.LoyaltyPointFooterData
import app.resources.ColorRes

class PointCheckedChangeListener(private val holder: UsablePointViewHolder, private val data: LoyaltyPointFooterData) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // The points and discount sent come from the item captured at bind time.
        holder.callback.onPointsChecked(
            checked,
            data.editablePointsToBeUsed,
            data.editableDiscountPrice
        )
        // Mirrors the coloring in UsablePointViewHolder.bind: black when checked and
        // cms_color_black_40 when not.
        if (checked) {
            holder.inputView.value.setTextColor(ContextCompat.getColor(holder.context, ColorRes.cms_color_black))
        } else {
            holder.inputView.value.setTextColor(ContextCompat.getColor(holder.context, ColorRes.cms_color_black_40))
        }
    }
}
