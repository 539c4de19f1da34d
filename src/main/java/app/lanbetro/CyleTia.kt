/*
 * Binds a promotion row with a title, an optional icon font text, and a subtitle taken from the
 * promotions currently in effect. bind filters the item's promotion list by start and end times,
 * then picks one of three layouts by how many promotions remain. When any remain, the row click
 * goes to the first valid promotion, and with two or more it also shows a group that opens the
 * full promotion list through SwitchClickListener type 0.
 */
package app.lanbetro

import android.view.View
import app.ui.binding.CommonItemBinding
import app.cms.viewholder.ActionClickListener
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import brivanor.BrivaNorViewHolder
import app.brivanor.items.PromotionData
import app.ui.list.ListItem
import app.zenmetix.BrivanorDataStore
import app.util.ViewClickBinder

class CyleTia(itemView: View) : BrivaNorViewHolder(itemView) {

    val binding = CommonItemBinding.bind(itemView)
    /** Created on first access; the "more" click (SwitchClickListener) reads the tier data through the store's static calls. */
    val viewModel by lazy { BrivanorDataStore() }

    override fun bind(data: ListItem) {
        // Items of any other type leave the views as the last bind set them.
        if (data is PromotionData) {
            val promotionInfo = data
            val title = promotionInfo.mainTitle
            binding.title.setText(title)
            val icon = promotionInfo.iconFontText
            val itemIconTextView = binding.itemIcon
            if (icon.isNotEmpty()) {
                itemIconTextView.text = icon
                itemIconTextView.setVisibility(View.VISIBLE)
            } else {
                itemIconTextView.setVisibility(View.GONE)
            }
            val navIconTextView = binding.navIcon
            navIconTextView.setVisibility(View.VISIBLE)
            val promotionDiscountData = promotionInfo.promotionDiscount.data
            val promotionList: List<PromotionDiscountItem> = promotionDiscountData.promotionList
            // A promotion counts only when now lies strictly between its start and end: with start
            // 1000 and end 5000 in milliseconds, a now of 3000 keeps it, while a now of 5000 drops
            // it.
            val validPromotionList =
                promotionList.filter { item ->
                    item.endDateTime.timeLong > System.currentTimeMillis() &&
                        item.startDateTime.timeLong < System.currentTimeMillis()
                }
            val size = validPromotionList.size
            val groupView = binding.group
            if (size == 0) {
                binding.subtitle.setVisibility(View.GONE)
                // The listener is cleared because holders are reused, and an earlier bind may have
                // set one.
                itemView.setOnClickListener(null)
                groupView.setVisibility(View.GONE)
            } else if (size == 1) {
                val onlyPromotion = validPromotionList.first()
                binding.subtitle.setVisibility(View.VISIBLE)
                val promotionTitle = onlyPromotion.name
                binding.subtitle.setText(promotionTitle)
                itemView.setOnClickListener(
                    ActionClickListener(1, this, onlyPromotion)
                )
                groupView.setVisibility(View.GONE)
            } else {
                // This branch handles two or more promotions in effect.
                val firstPromotion = validPromotionList.first()
                binding.subtitle.setVisibility(View.VISIBLE)
                val promotionTitle = firstPromotion.name
                binding.subtitle.setText(promotionTitle)
                itemView.setOnClickListener(
                    ActionClickListener(1, this, firstPromotion)
                )
                groupView.setVisibility(View.VISIBLE)
                // Type 0 casts the target back to CyleTia and opens the promotion list for the
                // stored member card.
                ViewClickBinder.bindClick(
                    groupView,
                    SwitchClickListener(this, 0)
                )
            }
        }
    }
}
