/*
 * Shows selectable promotion rows. Every row uses the same layout and a RalbeRenCyleTia.
 * onBindViewHolder wires the click, sets the title, writes price-formatted content and styles the
 * row as selected or not. items and onClickListener are plain properties, so assigning them
 * refreshes nothing by itself. A new listener reaches a row only when that row is next bound.
 */
package app.ralberen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base2.PriceRegex
import app.cms.viewholder.TaggedOptionClickListener
import app.resources.ColorRes2
import app.shoppingcart.service.DrawableIds
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.StringResourceIds
import v4.PriceFormatter

@StabilityInferred(parameters = 0)
class RalbeRenPromotionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = emptyList<RalbeRenPromotionItemWrapper>()
    var onClickListener: ((Long) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RalbeRenCyleTia.
        val viewHolder = holder as RalbeRenCyleTia
        val item = items[position]
        // A null onClickListener is replaced by NoopLongCallback, so the click wrapper always
        // receives a callable.
        val listener = onClickListener ?: NoopLongCallback
        viewHolder.layout.value.setOnClickListener(TaggedOptionClickListener(1, item, listener))

        viewHolder.titleView.value.text = item.title
        val content = item.content
        // Stays empty when content is empty or the price rewrite throws, and the row then shows no
        // content.
        var formattedContent = ""
        if (content.isNotEmpty()) {
            try {
                // Same pattern as in PromotionDescriptionFormatter: price texts with one of three
                // fixed prefixes are rewritten by PriceReplacer.
                formattedContent = PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(content, PriceFormatter.Companion.PriceReplacer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewHolder.contentView.value.text = formattedContent

        // Both branches set the background, button drawable, label and text color. Otherwise a
        // recycled row would keep the previous item's style.
        if (item.isSelected) {
            viewHolder.layout.value.setBackgroundResource(
                DrawableIds.bg_shoppingcart_designate_payment_promotion_selected
            )
            viewHolder.selectedButton.value.background =
                ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    DrawableIds.bg_shoppingcart_designate_selected_button
                )
            viewHolder.selectedButton.value.text =
                viewHolder.itemView.context.getString(
                    StringResourceIds.shoppingcart_checkout_radio_designate_promotion_clicked
                )
            viewHolder.selectedButton.value.setTextColor(
                viewHolder.itemView.context.getColor(
                    ColorRes2.cms_color_white
                )
            )
        } else {
            viewHolder.layout.value.setBackgroundResource(
                DrawableIds.bg_shoppingcart_designate_payment_promotion
            )
            viewHolder.selectedButton.value.background =
                ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    DrawableIds.bg_shoppingcart_designate_not_selected_button
                )
            viewHolder.selectedButton.value.text =
                viewHolder.itemView.context.getString(
                    StringResourceIds.shoppingcart_checkout_radio_designate_promotion_not_clicked
                )
            viewHolder.selectedButton.value.setTextColor(
                viewHolder.itemView.context.getColor(
                    ColorRes2.cms_color_regularBlue
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.shoppingcart_checkout_designate_payment_promotion_item_layout,
            parent,
            false
        )
        return RalbeRenCyleTia(view)
    }
}
