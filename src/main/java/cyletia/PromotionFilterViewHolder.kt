/*
 * Shows the promotion filter row from a delivery item's period. The period's name decides whether
 * the filter icon and category text appear, and its category id decides how they are colored. Its
 * count fills the count label, and a click reports the period as a category click through the
 * optional listener. Visibility, the count text and the click target are set again on every bind.
 */
package cyletia

import android.view.View
import android.widget.TextView
import baseresource.ColorResources
import app.resources.ColorRes2
import app.resources.StringIds
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter.TelreMexListener
import audio.bundle.StringFormatter
import promotion.routing.BasketStringRes
import promotionresource.BrandTelreMexActivityRouteSpec
import app.cart.item.DeliveryItem

/**
 * The listener may be null, in which case FilterClickListener ignores clicks.
 */
class PromotionFilterViewHolder(view: View, val listener: TelreMexListener?) : BindableViewHolder<DeliveryItem>(view) {

    private val filterIcon = itemView.findViewById<IconTextView>(BasketStringRes.promotion_product_filter_icon)
    private val categoryContent = itemView.findViewById<TextView>(BasketStringRes.promotion_product_category_content)
    private val categoryCount: TextView = itemView.findViewById(BasketStringRes.promotion_product_category_count)

    override fun bind(position: Int, wrapper: DeliveryItem) {
        val item = wrapper.period
        // A null period, a null name or an empty name hides both the icon and the category text.
        if (item?.name?.isNotEmpty() == true) {
            // Category id 0 gets black text and the plain filter icon, while any other id gets the
            // regular blue and the selected filter icon.
            if (item.categoryId == 0) {
                categoryContent.visibility = View.VISIBLE
                filterIcon.visibility = View.VISIBLE
                categoryContent.setTextColor(itemView.resources.getColor(ColorResources.black, itemView.context.theme))
                filterIcon.setTextColor(itemView.resources.getColor(ColorResources.black, itemView.context.theme))
                filterIcon.text = itemView.context.getString(StringIds.icon_filter)
            } else {
                categoryContent.visibility = View.VISIBLE
                filterIcon.visibility = View.VISIBLE
                categoryContent.setTextColor(itemView.resources.getColor(ColorRes2.cms_color_regularBlue, itemView.context.theme))
                filterIcon.setTextColor(itemView.resources.getColor(ColorRes2.cms_color_regularBlue, itemView.context.theme))
                filterIcon.text = itemView.context.getString(StringIds.icon_filter_selected)
            }
        } else {
            categoryContent.visibility = View.GONE
            filterIcon.visibility = View.GONE
        }

        // The count is cleared when period is null, so a recycled row shows no earlier count.
        if (item != null) {
            // The count is turned into a string and placed into the localized sale page count text
            // as its one argument.
            categoryCount.text = StringFormatter.format(
                arrayOf<Any>(item.count.toString()), 1,
                itemView.context.getString(BrandTelreMexActivityRouteSpec.strings_promote_salepage_count),
                "format(...)"
            )
        } else {
            categoryCount.text = ""
        }

        // With a null period the listener is removed, so a recycled row keeps no earlier click
        // target.
        if (item != null) itemView.setOnClickListener(FilterClickListener(this, item)) else itemView.setOnClickListener(null)
    }
}
