/*
 * Lists basket sale pages as rows, each of which can be tagged with a promotion group. Callers
 * fill items with ItemWrapper entries and must set mListener before the first row is created,
 * because onCreateViewHolder hands it to every holder. onBindViewHolder fills the image, price,
 * quantity and group header, then attaches new click listeners that carry the row's sale page and
 * holder.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.resources.ColorRes2
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import v4.PriceFormatter as CurrencyFormatter
import listener.LinkClickListener
import app.helper.PriceFormatter
import productcard2.ClickAction
import promotion.R
import melrevio.PromotionClickListener
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.util.ImageLoader

class EvmeVioAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * A public mutable list; the adapter never notifies itself of changes, so callers that change
     * it must call the notify methods.
     */
    val items = ArrayList<ItemWrapper>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which would
     * happen on the first onCreateViewHolder.
     */
    lateinit var mListener: EvmeVioLayout.BasketListener

    /**
     * By default a row has no group and both flags are true; a header appears only when
     * isShowGroup is true and the group is non-null with a non-empty tagId.
     */
    data class ItemWrapper(
        val salePage: PromotionEngineCalculateSalePage,
        val group: PromotionEngineGroup? = null,
        val isShowGroupTitle: Boolean = true,
        val isShowGroup: Boolean = true
    )

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds BasketItemViewHolder and the
        // adapter has a single view type.
        val vh = holder as BasketItemViewHolder
        val (salePage, group, isShowGroupTitle, isShowGroup) = items[position]

        ImageLoader.getInstance(vh.itemView.context).displayImage(
            vh.picImage,
            "https:" + salePage.salePageImageUrl
        )

        val moneyColor = ColorThemeManager.getInstance()
            .getMoneyColor(vh.itemView.context.resources.getColor(ColorRes2.cms_color_regularRed))
        vh.priceText.setTextColor(moneyColor)
        vh.titleText.text = salePage.saleProductTitle
        vh.qtyText.text = salePage.qty.toString()
        vh.skuText.text = salePage.skuDisplayTitle
        // A null maxQty becomes 0, which affects the plus-button check below.
        vh.maxQty = salePage.maxQty ?: 0

        // A plain bold price is shown when either pairs value is missing, so pairsPoints 50 with a
        // null pairsPrice still shows only the price.
        if (salePage.pairsPoints == 0 || salePage.pairsPrice == null) {
            val priceFormatter = CurrencyFormatter.format(salePage.price).apply {
                isBold = true
            }
            vh.priceText.text = priceFormatter.toString()
        } else {
            vh.priceText.text = PriceFormatter(vh.itemView.context)
                .format(
                    salePage.price,
                    null,
                    salePage.pairsPrice,
                    salePage.pairsPoints
                )
                .text
        }

        // Example: qty 3 and maxQty 3 leave the button not activated, while qty 1 with a null
        // maxQty (0) leaves it activated.
        val isActiveQtyUp = salePage.qty != vh.maxQty
        vh.qtyPlusButton.isActivated = isActiveQtyUp

        if (isShowGroup && group != null && !group.tagId.isEmpty()) {
            // With the title flag off, the name and flag are hidden but the colored hint line
            // stays, so a row can belong to a group without repeating its header.
            if (isShowGroupTitle) {
                vh.groupNameText.visibility = View.VISIBLE
                vh.groupFlagIcon.visibility = View.VISIBLE
                vh.groupNameText.text = group.title
            } else {
                vh.groupNameText.visibility = View.GONE
                vh.groupFlagIcon.visibility = View.GONE
            }
            vh.groupHintLine.visibility = View.VISIBLE

            // tint the group views with the group color
            if (StaticThemeColors.isValidHexColor(group.colorCode)) {
                val color = Color.parseColor(group.colorCode);
                vh.groupFlagIcon.setColorFilter(color);
                vh.groupHintLine.setBackgroundColor(color)
                vh.groupNameText.setTextColor(color)
            }
        } else {
            vh.groupNameText.visibility = View.GONE
            vh.groupFlagIcon.visibility = View.GONE
            vh.groupHintLine.visibility = View.GONE
        }

        // New listeners are attached on every bind, so a recycled holder acts on the sale page it
        // now shows rather than on an earlier row's.
        vh.qtyMinusButton.setOnClickListener(ClickAction(1, salePage, vh))
        vh.qtyPlusButton.setOnClickListener(LinkClickListener(1, vh, salePage))
        vh.deleteButton.setOnClickListener(PromotionClickListener(vh, salePage, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.promotion_engine_basket_item_layout_v2, parent, false)
        return BasketItemViewHolder(v, mListener)
    }
}
