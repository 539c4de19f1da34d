/*
 * Binds a settings row that shows an optional sub-hint with an icon, both tinted with the theme's
 * money colour derived from regular red. The constructor sets the colours and a click that opens
 * the member zone settings route, and bind shows or hides the hint for each item.
 */
package app.lanbetro

import android.view.View
import android.widget.TextView
import app.member2.MemberSettingV2Item
import brivanor.BrivaNorViewHolder
import app.ui.list.ListItem
import app.resource.ViewIds
import resources.ColorIds
import app.theme.ColorThemeManager

class BrivaNorSubHintViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {
    val subHintView: TextView = itemView.findViewById(ViewIds.brivanor_item_sub_hint)
    val iconView: TextView = itemView.findViewById(ViewIds.brivanor_item_icon)

    init {
        val color: Int = ColorThemeManager.getInstance().getMoneyColor(itemView.context.getColor(ColorIds.cms_color_regularRed))
        subHintView.setTextColor(color)
        iconView.setTextColor(color)
        // Type 0 makes ItemSwitchClickListener treat this row view itself as its target.
        itemView.setOnClickListener(ItemSwitchClickListener(itemView, 0))
    }

    override fun bind(data: ListItem) {
        if (data !is MemberSettingV2Item) return

        val IsShowHint = data.openCardV2StatusWrapper.shouldShowOpenCard
        val hintText = data.openCardV2StatusWrapper.openCardPresentName
        if (IsShowHint && hintText.isNotEmpty()) {
            iconView.setVisibility(View.VISIBLE)
            subHintView.setVisibility(View.VISIBLE)
            subHintView.setText(hintText)
        } else {
            iconView.setVisibility(View.GONE)
            subHintView.setVisibility(View.GONE)
        }
    }
}
